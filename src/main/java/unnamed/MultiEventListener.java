/*
 * One object that serves four callback interfaces, each reading target as a different type. target
 * must fit the interface that actually calls in. invoke forwards to the Facebook dispatcher for
 * kind 0 and to a player-state listener helper for any other kind. apply hands a Throwable to the
 * in-app display helper. transform maps a double through a two-piece curve whose constants come
 * from CurveParams.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

public final class MultiEventListener implements AdContentProvider.CompletionCallback, CurveFunction, DoubleTransform, ListenerSet.Event {
    public final int kind;
    public final Object target;

    public MultiEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FacebookCallbacks.dispatch((EventPayload.GraphRequestCallback) this.target, (EventPayload) obj);
                return;
            // Any kind other than 0 takes this path.
            default:
                SimpleBasePlayer.s((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override // unnamed.CurveFunction
    public Object apply(Object obj) {
        return DisplayCallbacksImpl.h((TaskCompletionSource) this.target, (Throwable) obj);
    }

    @Override // unnamed.DoubleTransform
    public double transform(double d) {
        CurveParams curveParams = (CurveParams) this.target;
        double scale = curveParams.scale;
        double offset = curveParams.offset;
        double slope = curveParams.slope;
        double breakpoint = curveParams.breakpoint;
        double powerShift = curveParams.powerShift;
        double linearShift = curveParams.linearShift;
        double exponent = curveParams.exponent;
        // The cutoff is breakpoint times slope, not breakpoint alone; breakpoint 0.5 and slope 2
        // put it at 1, and an input of exactly 1 takes the power branch.
        if (d >= breakpoint * slope) {
            // Subtract powerShift, take the exponent-th root, subtract offset, then divide by
            // scale. With powerShift 0, exponent 2, offset 0 and scale 1, an input of 4 gives 2. A
            // negative d - powerShift gives NaN when 1/exponent is not an integer.
            return (Math.pow(d - powerShift, 1.0d / exponent) - offset) / scale;
        }
        // Below the cutoff the result is linear; with linearShift 0 and slope 2, an input of 0.5
        // gives 0.25.
        return (d - linearShift) / slope;
    }
}
