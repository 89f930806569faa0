/*
 * Moves state.value toward the event's current value, capped at clampedDelta. It passes the step
 * to the consumer and cancels the event when the move falls short.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatClampLambda implements Function1 {
   public final float clampedDelta;
   public final ScrollPriority $state;
   public final ScrollConsumer $animatable;

   public FloatClampLambda(float clampedDelta, ScrollPriority state, ScrollConsumer animatable)
   {
      this.clampedDelta = clampedDelta;
      this.$state = state;
      this.$animatable = animatable;

   }

   public final Object invoke(Object p1) {
      WorkEventData maintainScrollPosition = (WorkEventData) p1;
      float clampedDelta = this.clampedDelta;

      float target;
      // A positive cap takes the smaller of the current value and the cap, and a negative cap
      // takes the larger. A zero cap targets 0.
      if (clampedDelta > 0.0F) {
         float current = ((Number)((ValueHolder) maintainScrollPosition.valueState).getValue()).floatValue();
         target = current;
         if (current > clampedDelta) {
            target = clampedDelta;
         }
      } else if (clampedDelta < 0.0F) {
         float current = ((Number)((ValueHolder) maintainScrollPosition.valueState).getValue()).floatValue();
         target = current;
         if (current < clampedDelta) {
            target = clampedDelta;
         }
      } else {
         target = 0.0F;
      }

      ScrollPriority state = this.$state;
      float delta = target - state.value;
      float consumed = this.$animatable.consume(delta);
      // Example: cap 10, current 15, state.value 4. This gives target 10 and delta 6, and the
      // event is cancelled because the target 10 is not 15. The event is also cancelled when the
      // consumer takes less than delta.
      if (delta != consumed || target != ((Number)((ValueHolder) maintainScrollPosition.valueState).getValue()).floatValue()) {
         maintainScrollPosition.cancel();
      }

      // state.value advances by the full delta, whatever consume returned.
      state.value += delta;
      return Unit.INSTANCE;
   }
}
