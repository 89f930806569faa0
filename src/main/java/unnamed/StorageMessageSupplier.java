/*
 * Produces a value for the stored key on demand: kind 0 calls p.h with the key, and any other kind
 * calls v.a.
 */
package unnamed;

import com.braze.storage.v;

import kotlin.jvm.functions.Function0;

public final class StorageMessageSupplier implements Function0 {

    public final String key;

    public final int kind;

    public StorageMessageSupplier(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String key = this.key;

        switch (kind) {
            case 0:
                return com.braze.storage.p.h(key);
            default:
                return v.a(key);
        }
    }

}
