/*
 * Defers one of four fixed actions until this Runnable is executed. The constructor only stores a
 * target and an integer selector. run() then casts the target to the type that selector expects
 * and calls the matching action. A target of the wrong type therefore fails with
 * ClassCastException inside run(), not at construction.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.offline.DownloadHelper;

import com.appsflyer.internal.AFc1dSDK;

import java.util.ArrayList;

// Runs one of several deferred actions on the target, chosen by type.
public final class DispatchRunnable15 implements Runnable {

    /**
     * Selector for run(): 0, 1 and 2 pick the explicit cases, and every other value, negative
     * included, falls through to the default branch.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable15(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {

            case 0:
                DashMediaSource.a((DashMediaSource) obj);
                return;
            case 1:
                DownloadHelper downloadHelper = (DownloadHelper) obj;
                DownloadHelper.Callback callback = downloadHelper.callback;
                // getClass() dereferences the callback, so a null callback throws
                // NullPointerException here before onPrepared is reached.
                callback.getClass();
                callback.onPrepared(downloadHelper);
                return;
            case 2:
                ArrayList<FragmentManager.OnBackStackChangedListener> listeners = ((FragmentManager) obj).mBackStackChangeListeners;
                // The size is read once before the loop, so listeners appended to the list during
                // these callbacks are not notified in this pass.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((FragmentManager.OnBackStackChangedListener) listener).onBackStackChangeCancelled();
                }
                return;
            default:
                AFc1dSDK.c((AFc1dSDK) obj);
                return;
        }
    }
}
