package unnamed;

import java.util.ArrayList;

public final class ProtoListBuilder extends ads_mobile_sdk.iu0 {
    public ProtoListBuilder() {
        super(ads_mobile_sdk.tv0.O());
    }

    public final void addAll(ArrayList arrayList) {
        b$1();
        ads_mobile_sdk.tv0 message = (ads_mobile_sdk.tv0) this.b;
        MutableProtoList values = ads_mobile_sdk.tv0.d(message);
        // Swap in a copy with twice the capacity when the current list is not mutable.
        if (!((ads_mobile_sdk.j) values).a) {
            ads_mobile_sdk.wm1 growable = (ads_mobile_sdk.wm1) values;
            // For example, a c of 10 gives a copy sized 20.
            ads_mobile_sdk.tv0.u(message, growable.a(growable.c * 2));
        }
        // Reads the list again, because the swap above may have replaced it.
        ads_mobile_sdk.iu0.a(arrayList, ads_mobile_sdk.tv0.d(message));
    }
}
