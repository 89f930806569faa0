/*
 * Each invoke casts the stored receiver to MDVodViewModel and the event to PlaybackSheetAction,
 * then calls handleAction; the superclass keeps the arity, owner, name and signature.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference MDVodViewModel::handleAction that the micro-drama VOD screen hands its events to. */
public final class VodEventReference extends FunctionReferenceImpl implements Function1 {
    public VodEventReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object action) {
        ((MDVodViewModel) this.receiver).handleAction((PlaybackSheetAction) action);
        // The caller gets Unit whatever handleAction does.
        return Unit.INSTANCE;
    }
}
