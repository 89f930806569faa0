/*
 * Function that runs one of four actions picked by a fixed index. Each index expects a different
 * target type, so a target of the wrong type throws ClassCastException.
 */
package unnamed;

import androidx.datastore.core.DataStoreImpl;
import androidx.work.impl.WorkDatabase_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher2 implements Function0 {
    public final Object target;
    public final int index;

    public FunctionDispatcher2(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ((Function1) this.target).invoke(ScreenEvent.Empty.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1:
                return DataStoreImpl.d((DataStoreImpl) this.target);
            case 2: {
                IntPair size = (IntPair) this.target;
                // Packs both ints into one long: first in the high half, second in the low half.
                long sizeBits = ((long) size.first << 32) | (((long) size.second) & 0xffffffffL);
                // The mask stops a negative second value from spilling into the high half.
                // Example: first 2 and second 3 give 0x0000000200000003.
                return new PackedIntPair(sizeBits);
            }
            // Any index other than 0, 1 or 2 lands here, including negative ones.
            default: {
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.target;
                return new SystemIdInfoDaoImpl(workDatabase);
            }
        }
    }
}
