// Stand-in for DSBridge's return-value callback (the app's name for it): receives what a page handler returned.
package unnamed;

public interface ResultCallback {
    void onResult(Object value);
}
