/*
 * Callable whose work depends on kind. Kind 0 returns the result of DefaultHeartBeatController.a
 * on the payload. Any other kind treats the payload as a start request and moves its work item
 * from ENQUEUED to RUNNING, returning whether that happened.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class StartWorkCallable implements Callable {

    public final int kind;
    public final Object payload;

    public StartWorkCallable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        int i = this.kind;
        Object obj = this.payload;
        boolean z = false;
        switch (i) {
            case 0:
                DefaultHeartBeatController defaultHeartBeatController = (DefaultHeartBeatController) obj;
                return DefaultHeartBeatController.a(defaultHeartBeatController);
            default:
                StartWorkRequest startWorkRequest = (StartWorkRequest) obj;
                WorkSpecDao workSpecDao = startWorkRequest.workSpecDao;
                String str = startWorkRequest.workId;
                // The row changes only when its state is ENQUEUED; any other state leaves it
                // untouched, and the call returns false.
                if (workSpecDao.getState(str) == WorkSpecState.ENQUEUED) {
                    workSpecDao.setState(WorkSpecState.RUNNING, str);
                    // Along with the state change, the scheduled time is reset and the stop reason
                    // is set to -256, and the call then returns true.
                    workSpecDao.resetScheduledAt(str);
                    workSpecDao.setStopReason(str, -256);
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
