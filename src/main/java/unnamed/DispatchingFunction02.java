/*
 * Packs several no-argument actions into one Function0, with the kind given at construction
 * picking the branch invoke runs. Kind 0 drains an ObserverQueue: each observer entry's callback
 * receives every used key of that entry's ArraySet, the set is then compacted, and passes repeat
 * while hasPending returns true. Kind 1 passes the target to VodVideo.onOverlayHidden; kind 2 and
 * every other kind hand it to static calls elsewhere.
 */
package unnamed;

import com.dratatix.tv.lib.view.video.VodVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction02 implements Function0 {

    public final int kind;
    public final Object target;


    public DispatchingFunction02(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ObserverQueue outer = (ObserverQueue) target;

                do {

                    synchronized (outer.mutex) {
                        // The monitor is reentrant, so a callback that invokes this again on the
                        // same thread sees dispatching set and skips a nested pass.
                        if (!outer.dispatching) {
                            outer.dispatching = true;

                            try {

                                ObserverList list_ = outer.observers;
                                Object[] elements = list_.elements;
                                int size = list_.size;

                                for (int pos = 0; pos < size; pos++) {

                                    ObserverQueue.ObserverEntry entry = (ObserverQueue.ObserverEntry) elements[pos];

                                    ArraySet set = entry.set;
                                    Function1 function1 = entry.callback;

                                    Object[] arr = set.keys;
                                    long[] longs = set.metadata;

                                    // Each long holds the metadata bytes of a group of 8 slots;
                                    // a byte below 0x80 marks a used slot
                                    int last = longs.length - 2;
                                    if (last >= 0) {
                                        int z = 0;
                                        while (true) {
                                            long lng = longs[z];
                                            // A group is skipped when each of its bytes has the
                                            // high bit set and the low bit clear, since then none
                                            // marks a used slot.
                                            if ((~lng << 7 & lng & 0x8080808080808080L) != -9187201950435737472L) {
                                                // Eight slots per group, seven in the last: before
                                                // last, ~(z - last) is non-negative and the shift
                                                // gives 0; at z == last it is -1 and gives 1.
                                                int mShifted = 8 - (~(z - last) >>> 31);
                                                for (int i = 0; i < mShifted; i++) {

                                                    if ((lng & 0xffL) < 128L) {
                                                        // Slot i of group z is key 8z + i, so group 2, slot
                                                        // 3 is key 19.
                                                        function1.invoke(arr[(z << 3) + i]);
                                                    }
                                                    lng >>= 8;
                                                }
                                                if (mShifted != 8) {
                                                    break;
                                                }
                                            }
                                            if (z == last) {
                                                break;
                                            }
                                            ++z;
                                        }
                                    }
                                    set.compact();
                                }
                            } finally {
                                // Reset in finally so a throwing callback does not leave the queue
                                // marked as dispatching.
                                outer.dispatching = false;
                            }
                        }
                    }
                } while (outer.hasPending());
                return Unit.INSTANCE;
            }

            case 1: {

                VodVideo outer = (VodVideo) target;

                return VodVideo.onOverlayHidden(outer);
            }
            case 2: {
                com.braze.managers.h outer = (com.braze.managers.h) target;
                return com.braze.managers.h.a(outer);
            }
            default: {
                Function0 action = (Function0) target;
                return com.braze.u.a(action);
            }
        }
    }
}
