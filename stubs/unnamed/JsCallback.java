// Stand-in for DSBridge's completion handler (the app's name for it): an async bridge method answers the page through it.
package unnamed;

public interface JsCallback<T> {
    void onResult(T value);
}
