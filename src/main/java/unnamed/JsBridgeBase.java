package unnamed;

/**
 * Base of the objects a web page talks to through the web view's JavaScript bridge: their
 * methods marked @JavascriptInterface are what the page may call.
 */
public abstract class JsBridgeBase {
}
