package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Told the current push token; checks it against the push endpoint stored under "endpointArn" and
 * updates the endpoint when they differ. The check goes over the network, so it runs on the
 * shared background executor. A failed token request or an empty ARN does nothing.
 */
public final class EndpointArnListener implements OnCompleteListener<String> {
    public final String endpointArn;

    public EndpointArnListener(String endpointArn) {
        this.endpointArn = endpointArn;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful() || StringUtils2.isEmpty(endpointArn)) {
            return;
        }
        final String token = task.getResult();
        if (token == null) {
            return;
        }
        EventBus2.getInstance().execute(() -> EndpointRegistry.checkToken(endpointArn, token));
    }
}
