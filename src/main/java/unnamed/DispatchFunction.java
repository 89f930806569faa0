/*
 * A deferred zero-argument call whose kind selects one of three actions over the two stored
 * objects, each cast to the type that action expects. A mismatched kind and object pair fails with
 * a ClassCastException only when invoke runs, not at construction.
 */
package unnamed;

import android.os.Bundle;

import com.braze.models.cards.Card;
import com.braze.models.push.BrazeNotificationPayload;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function0 {
  public final int kind;
  public final Object first;
  public final Object second;

  public DispatchFunction(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
  }

  @Override
  public final Object invoke() {
      Object invoke;
      switch (this.kind) {
          case 0:
              // The argument order is swapped here: second is passed as the Bundle and first as
              // the String.
              invoke = BrazeNotificationPayload.Companion.i((Bundle) this.second, (String) this.first);
              break;
          case 1:
              Function1 function = (Function1) this.first;
              Card card = (Card) this.second;
              // The card is wrapped in an InboxEvent.CardEvent and handed to the callback, whose
              // own return value is discarded.
              function.invoke(new InboxEvent.CardEvent(card));
              invoke = Unit.INSTANCE;
              break;
          // Any kind other than 0 or 1, negatives included, lands here, with both objects cast to
          // String.
          default:
              invoke = com.braze.models.outgoing.event.a.h((String) this.first, (String) this.second);
              break;
      }
      return invoke;
  }
}
