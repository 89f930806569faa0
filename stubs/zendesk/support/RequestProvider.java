// Stand-in for Zendesk Support's RequestProvider: keeps each ticket it is given and answers with the stored request;
// a ticket without a description is refused (422), as the help desk refuses it.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ZendeskCallback;
import zendesk.core.Zendesk;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();

    public void createRequest(CreateRequest request, ZendeskCallback callback) {
        String description = request.getDescription();
        if (description == null || description.trim().isEmpty()) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(
                        new SupportError(422, "Unprocessable Entity", "Description: cannot be blank")));
            }
            return;
        }
        Request stored;
        synchronized (requests) {
            stored = new Request(String.valueOf(requests.size() + 1), request, Zendesk.INSTANCE.getIdentity());
            requests.add(stored);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(stored));
        }
    }

    /** The tickets received so far, oldest first. */
    public List<Request> getRequests() {
        synchronized (requests) {
            return Collections.unmodifiableList(new ArrayList<>(requests));
        }
    }
}
