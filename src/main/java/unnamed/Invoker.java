/*
 * Calls interface default methods through reflection and describes method parameters for messages.
 * The base type supports no default methods. Its two subclasses accept any method whose
 * isDefault() is true and send the call to DefaultMethods.invoke; the API-26 variant does this
 * only on SDK 26 or newer.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public class Invoker {

    public static final class DefaultInvoker extends Invoker {
        @Override // unnamed.Invoker
        public final String describeParameter(Method method, int i) {
            // Uses the real parameter name when the class file has one; otherwise it falls back to
            // the 1-based index form.
            Parameter parameter = method.getParameters()[i];
            if (parameter.isNamePresent()) {
                return "parameter '" + parameter.getName() + "'";
            }
            return super.describeParameter(method, i);
        }

        @Override // unnamed.Invoker
        public final Object invokeDefault(Class cls, Method method, Object instance, Object[] args) throws Throwable {
            return DefaultMethods.invoke(cls, method, instance, args);
        }

        @Override // unnamed.Invoker
        public final boolean supportsDefaultMethod(Method method) {
            return method.isDefault();
        }
    }

    public static final class AndroidApi26Invoker extends Invoker {
        @Override // unnamed.Invoker
        public final Object invokeDefault(Class cls, Method method, Object instance, Object[] args) throws Throwable {
            // Below SDK 26 the call is only logged and returns null, so a caller gets null instead
            // of a result.
            if (Build.VERSION.SDK_INT >= 26) {
                return DefaultMethods.invoke(cls, method, instance, args);
            }
            Logger4.log("Calling default methods on API 24 and 25 is not supported");
            return null;
        }

        @Override // unnamed.Invoker
        public final boolean supportsDefaultMethod(Method method) {
            return method.isDefault();
        }
    }

    public String describeParameter(Method method, int i) {
        // The index is zero-based and the text is 1-based, so i = 0 gives "parameter #1".
        return "parameter #" + (i + 1);
    }

    public Object invokeDefault(Class cls, Method method, Object obj, Object[] objArr) throws Throwable {
        // The base supportsDefaultMethod returns false, so asking the base type to invoke one is
        // an error.
        throw new AssertionError();
    }

    public boolean supportsDefaultMethod(Method method) {
        return false;
    }
}
