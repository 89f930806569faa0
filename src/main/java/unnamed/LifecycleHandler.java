/*
 * Callback interface with eight lifecycle hooks, from creation and loading through pause and
 * resume to stop and destroy.
 */
package unnamed;


import androidx.lifecycle.Lifecycle;
public interface LifecycleHandler {

    void onCreate();

    void onStart();

    void onRestart();

    void onLoad();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();
}
