/*
 * Supplies a value lazily, chosen by kind: kind 0 returns R() of a Compose runtime object, and any
 * other kind returns the context's cache directory, creating it first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CacheDirProvider implements Function0 {
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((androidx.compose.runtime.b) this.target).R();
            default:
                Context context = (Context) this.target;
                Bitmap.Config[] configs = BitmapConfigs.SUPPORTED_CONFIGS;
                File cacheDir = context.getCacheDir();
                // getCacheDir can return null, in which case mkdirs is skipped and the case goes
                // to CoroutineAssert.fail, with null returned if that call comes back.
                if (cacheDir != null) {
                    cacheDir.mkdirs();
                    return cacheDir;
                }
                CoroutineAssert.fail("cacheDir == null");
                return null;
        }
    }

    public CacheDirProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
