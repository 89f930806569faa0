/*
 * Reports the start of typing once, then keeps pushing back a typing-stop runnable while the text
 * keeps changing.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;

import java.util.Date;

public final class TypingIndicatorWatcher extends EmptyTextWatcher {
    public final zendesk.classic.messaging.ui.d messagingView;

    public TypingIndicatorWatcher(zendesk.classic.messaging.ui.d messagingView) {
        this.messagingView = messagingView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TypingStopNotifier typingStopNotifier = this.messagingView.e;
        Runnable runnable = typingStopNotifier.typingStopRunnable;
        Handler handler = typingStopNotifier.handler;
        // While already typing, only the 3000 ms timer restarts; e.g. edits at 0 and 2000 ms make
        // the runnable run at 5000 ms.
        if (typingStopNotifier.typingActive) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
            return;
        }
        // The first edit marks typing active and sends a typing_started event stamped with the
        // current time.
        typingStopNotifier.typingActive = true;
        Date date = new Date();
        typingStopNotifier.sender.onEvent(new zendesk.classic.messaging.c.m("typing_started", date));
        handler.postDelayed(runnable, 3000);
    }
}
