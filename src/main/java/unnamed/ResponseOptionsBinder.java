/*
 * Handles a selected response option by passing it as a one-element list to the view's h.a, then
 * forwarding it to the callback held by the ResponseOptionsState.
 */
package unnamed;

import java.util.Collections;

import zendesk.classic.messaging.ui.ResponseOptionsView;

public final class ResponseOptionsBinder implements ResponseOptionHandler {
    public final ResponseOptionsView responseOptionsView;
    public final ResponseOptionsState listener;

    public ResponseOptionsBinder(ResponseOptionsView responseOptionsView, ResponseOptionsState listener) {
        this.responseOptionsView = responseOptionsView;
        this.listener = listener;
    }

    @Override
    public final void onResponseOptionSelected(zendesk.classic.messaging.i.g responseOption) {
        this.responseOptionsView.h.a(Collections.singletonList(responseOption));
        this.listener.callback.onResponseOptionSelected(responseOption);
    }
}
