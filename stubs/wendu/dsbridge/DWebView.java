// Stand-in for DSBridge's DWebView: a WebView that lets the page call methods of registered Java objects and calls page functions.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import unnamed.ResultCallback;

/**
 * The page calls {@code _dsbridge.call("ns.method", argJson, callbackId)}: the method of the object
 * registered under "ns" ("" when null) runs with the argument; a method with a second parameter
 * answers later through it, and the answer reaches {@code window.__dsbridgeAnswer(callbackId, value)}.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public void callHandler(String method, Object[] args, final ResultCallback callback) {
        JSONArray list = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                list.put(arg);
            }
        }
        // Calls a global function of the page by that name, and a missing one gives null, whereas
        // DSBridge calls a handler the page registered with dsBridge.register; the call is also
        // made at once, where DSBridge holds calls until the page's bridge is ready.
        final String script = "(function(){var f=window[" + JSONObject.quote(method) + "];"
                + "return typeof f==='function'?f.apply(null," + list + "):null;})()";
        mainHandler.post(() -> evaluateJavascript(script, value -> {
            if (callback != null) {
                callback.onResult(parse(value));
            }
        }));
    }

    private static Object parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return json;
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson, final String callbackId) {
            int dot = name.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            if (target == null) {
                return null;
            }
            Object arg = parse(argJson);
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(methodName) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                try {
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 1) {
                        Object result = m.invoke(target, arg);
                        return result == null ? null : String.valueOf(result);
                    }
                    if (types.length == 2 && types[1].isInterface()) {
                        Object answer = Proxy.newProxyInstance(types[1].getClassLoader(), new Class<?>[]{types[1]},
                                (proxy, called, values) -> {
                                    if (called.getDeclaringClass() == Object.class) {
                                        return called.invoke(this, values);
                                    }
                                    Object value = values == null || values.length == 0 ? null : values[0];
                                    JSONArray reply = new JSONArray().put(callbackId).put(JSONObject.wrap(value));
                                    String script = "window.__dsbridgeAnswer&&window.__dsbridgeAnswer.apply(null,"
                                            + reply + ")";
                                    mainHandler.post(() -> evaluateJavascript(script, null));
                                    return null;
                                });
                        m.invoke(target, arg, answer);
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }
    }
}
