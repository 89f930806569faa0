/*
 * Sends a typing_stopped event when its runnable runs: the runnable builds the event with the
 * current time, passes it to the sender and then sets typingActive to false.
 */
package unnamed;

import android.os.Handler;

import java.util.Date;

public final class TypingStopNotifier {
    public final zendesk.classic.messaging.d eventDispatcher;
    public final Handler handler;
    public final MessageConsumer sender;
    /**
     * Set to false by the stop runnable once its event has been passed on.
     */
    public boolean typingActive = false;
    public final Runnable typingStopRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            final zendesk.classic.messaging.d eventDispatcher = TypingStopNotifier.this.eventDispatcher;
            // getClass throws if field a is null, which happens before any event is built.
            eventDispatcher.a.getClass();
            zendesk.classic.messaging.c.n nVar = new zendesk.classic.messaging.c.n("typing_stopped", new Date());
            final MessageConsumer messageConsumer = TypingStopNotifier.this.sender;
            messageConsumer.accept(nVar);
            TypingStopNotifier.this.typingActive = false;
        }
    };

    public TypingStopNotifier(MessageConsumer messageConsumer, Handler handler, zendesk.classic.messaging.d dVar) {
        this.sender = messageConsumer;
        this.handler = handler;
        this.eventDispatcher = dVar;
    }
}
