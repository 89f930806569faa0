// Stand-in for Zendesk's ZendeskCallback (the app's name for it): the answer of a help-desk call.
package unnamed;

public abstract class ZendeskCallback {
    public abstract void onSuccess(Object result);

    public abstract void onError(HttpErrorResponse error);
}
