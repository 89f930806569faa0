package unnamed;

import androidx.credentials.GetCredentialResponse;

import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object arg1;
    public final Object arg2;

    public IndexedRunnable(int i, Object obj, Object obj2) {
        this.index = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Object obj = this.arg2;
        Object obj2 = this.arg1;
        // Index 0 passes arg2 to the callback in arg1; any other index handles a predicted
        // suggested event (arg1) for the clicked button's text (arg2): a production event is logged.
        switch (i) {
            case 0:
                ((ResultCallback5) obj2).onResult((GetCredentialResponse) obj);
                return;
            default:
                if (SuggestedEventsManager.isProductionEvents$facebook_core_release((String) obj2)) {
                    new InternalAppEventsLogger(FacebookSdk.getApplicationContext()).logEventFromSE((String) obj2, (String) obj);
                }
                return;
        }
    }
}
