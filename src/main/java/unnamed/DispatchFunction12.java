/*
 * Function1 whose behavior is picked by kind. Kind 0 forwards the argument, cast to IOException,
 * to DiskLruCache.Editor.a with the stored cache and editor. Any other kind ignores the argument,
 * adds the stored entry to the registry's entries and returns an EntryRegistration pairing the
 * two.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.DiskLruCache;

public final class DispatchFunction12 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction12(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DiskLruCache.Editor.a((DiskLruCache) this.first, (DiskLruCache.Editor) this.second, (IOException) obj);
            default:
                EntryRegistry registry = (EntryRegistry) this.first;
                EntryRegistry.Entry entry = (EntryRegistry.Entry) this.second;
                registry.entries.add(entry);
                return new EntryRegistration(registry, entry);
        }
    }
}
