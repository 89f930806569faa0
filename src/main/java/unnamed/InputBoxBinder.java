/*
 * Consumer that applies a messaging UI state to an InputBox by setting its hint text, enabled flag
 * and input type, and clearing its attachments click listener. When the state carries no usable
 * hint, a string resource hint is used instead.
 */
package unnamed;

import com.gallelio.pad.R;

import zendesk.classic.messaging.ui.InputBox;

public final class InputBoxBinder implements Consumer {
    public final InputBox inputBox;
    public final zendesk.classic.messaging.ui.d uiContext;

    public InputBoxBinder(zendesk.classic.messaging.ui.d uiContext, InputBox inputBox, MediaSelectDialog mediaSelectDialog) {
        this.uiContext = uiContext;
        this.inputBox = inputBox;
    }

    @Override
    public final void accept(Object obj) {
        zendesk.classic.messaging.ui.e state = (zendesk.classic.messaging.ui.e) obj;
        final zendesk.classic.messaging.ui.d context = this.uiContext;
        // This null-checks the context; a null context throws here, before the state is read.
        context.getClass();
        // A null state leaves the input box exactly as it was.
        if (state != null) {
            String str = state.e;
            // When hasLength rejects the state's hint, the default type-message hint is loaded
            // from the context's resources.
            if (!StringUtils2.hasLength(str)) {
                str = context.a.getString(R.string.zui_hint_type_message);
            }
            InputBox box = this.inputBox;
            box.setHint(str);
            box.setEnabled(state.b);
            box.setInputType(state.g);
            // Each update with a non-null state clears any listener on the attachments indicator.
            box.setAttachmentsIndicatorClickListener(null);
        }
    }
}
