/*
 * Draw callback that renders the image held by a SignInRequest at the top-left corner of a
 * FocusRect, using the stored color filter. invoke first notifies the receiver through
 * onStateChanged, then draws in a temporarily translated coordinate space.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawLambda implements Function1 {
    public final long DragEvent;
    public final FocusRect Key;
    public final ColorFilterHolder KeyEvent;
    public final SignInRequest PlaybackStateCompat;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        StateListener2 stateListener2 = (StateListener2) obj;
        stateListener2.onStateChanged();
        FocusRect focusRect = this.Key;
        float f = focusRect.left;
        float f2 = focusRect.top;
        // Shift the drawing origin for the image and restore it afterwards
        stateListener2.getDrawContext().transform.translate(f, f2);
        // The finally block undoes the translation even if drawing throws, so later drawing on the
        // same draw context is not left offset by the rectangle's corner.
        try {
            DrawScope.drawImage(stateListener2, (BitmapImage) this.PlaybackStateCompat.image, 0L, this.DragEvent, 0L, 0L, 0.0f, null, this.KeyEvent, 0, 0, 890);
            return Unit.INSTANCE;
        } finally {
            stateListener2.getDrawContext().transform.translate(-f, -f2);
        }
    }

    public DrawLambda(FocusRect focusRect, SignInRequest signInRequest, long j, SimpleColorFilter colorFilter) {
        this.Key = focusRect;
        this.PlaybackStateCompat = signInRequest;
        this.DragEvent = j;
        this.KeyEvent = colorFilter;
    }
}
