package unnamed;

import androidx.credentials.GetCredentialResponse;

import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object arg1;
    public final Object arg2;

    public IndexedRunnable(int index, Object arg1, Object arg2) {
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 passes arg2 to the callback in arg1; any other index handles a predicted
        // suggested event (arg1) for the clicked button's text (arg2): a production event is logged.
        switch (this.index) {
            case 0:
                ((ResultCallback5) this.arg1).onResult((GetCredentialResponse) this.arg2);
                return;
            default:
                if (SuggestedEventsManager.isProductionEvents$facebook_core_release((String) this.arg1)) {
                    new InternalAppEventsLogger(FacebookSdk.getApplicationContext()).logEventFromSE((String) this.arg1, (String) this.arg2);
                }
                return;
        }
    }
}
