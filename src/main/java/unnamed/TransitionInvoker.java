/*
 * Called with a frame time, it builds a new animation state from the source's converter and target
 * value plus the constructor's inputs. It applies that frame through FrameStepper and stores the
 * state in the holder's value field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransitionInvoker implements Function1 {
    public final SignInRequest holder;
    public final Object key;
    public final AnimationSource source;
    public final AnimationVector scope;
    public final AnimatedValue options;
    public final float density;
    public final Function1 onResult;

    public TransitionInvoker(SignInRequest request, Object key, AnimationSource source, AnimationVector scope, AnimatedValue options, float density, Function1 onResult) {
        this.holder = request;
        this.key = key;
        this.source = source;
        this.scope = scope;
        this.options = options;
        this.density = density;
        this.onResult = onResult;
    }

    /**
     * The argument must be a Long: other types throw ClassCastException, and null throws
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object o) {
        long frameTime = (Long) o;
        AnimationSource source = this.source;
        ValueConverter converter = source.getConverter();
        Object targetValue = source.getTargetValue();
        IndexedLambda callback = new IndexedLambda(options, 6);

        // frameTime fills both the fourth and the sixth argument.
        WorkEventData eventData = new WorkEventData<>(this.key, converter, scope, frameTime, targetValue, frameTime, callback);

        FrameStepper.applyFrame(eventData, frameTime, density, source, options, onResult);
        // Stored after applyFrame, so holder.value holds the state after this frame was applied.
        holder.value = eventData;
        return Unit.INSTANCE;
    }
}
