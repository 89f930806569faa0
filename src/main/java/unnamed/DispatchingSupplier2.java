/*
 * Function0 that passes its payload to one of five static calls chosen by kind, casting it to the
 * type each call takes. A payload of the wrong type for its kind fails with ClassCastException on
 * invoke.
 */
package unnamed;

import androidx.work.Worker;

import com.braze.Braze;
import com.braze.events.InAppMessageEvent;
import com.dratatix.tv.lib.view.video.VodVideo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class DispatchingSupplier2 implements Function0 {
    public final int kind;
    public final Object payload;

    public DispatchingSupplier2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Braze.B((InAppMessageEvent) payload);
            case 1:
                return VodVideo.onLShapeAdDismissed((VodVideo) payload);
            case 2:
                return Worker.b((Worker) payload);
            case 3:
                // Kind 3 passes the payload without a cast.
                return com.braze.managers.b0.a(payload);
            // Every kind other than 0 to 3 lands here, so the payload must be an ArrayList.
            default:
                return com.braze.communication.f.a((ArrayList) payload);
        }
    }
}
