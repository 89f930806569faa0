/*
 * Function0 whose invoke chooses one of four computations by kind, treating value as that
 * computation's input. Kind 1 builds a disk cache on first use, keeps it in a static field and
 * returns that same cache on later calls. Kind 2 returns a provider's child serializers or an
 * empty set. Kind 0 and any other kind pass the value to library calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;

import java.io.File;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DispatchingFunction implements Function0 {
    public final int kind;
    public final Object value;

    /**
     * Arguments come as value then kind, the reverse of the field order.
     */
    public DispatchingFunction(final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    public final Object invoke() {
        return switch(kind) {
            case 0 -> {
                final NotificationSubscriptionType value = (NotificationSubscriptionType) this.value;
                yield BrazeUser.D(value);
            }
            case 1 -> {
                final LoaderConfig.Builder builder = (LoaderConfig.Builder) this.value;
                final SingletonHolder2 INSTANCE = SingletonHolder2.INSTANCE;
                final Context context = builder.context;
                CacheStore result;
                // Lazily creates the shared cache once
                synchronized (INSTANCE) {
                    result = SingletonHolder2.sharedInstance;
                    if (result == null) {
                        final DiskCacheFactory.Builder cacheBuilder = new DiskCacheFactory.Builder();
                        final Bitmap.Config[] configs = BitmapConfigs.SUPPORTED;
                        final File cacheDir = context.getCacheDir();
                        // getCacheDir can return null; throwing here leaves sharedInstance unset,
                        // so a later call tries again.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // Creates the cache directory if it is missing before the cache
                        // subdirectory is resolved inside it.
                        cacheDir.mkdirs();
                        final File directory = CacheFiles.cacheSubdir(cacheDir);
                        final String separator = FilePath.SEPARATOR;
                        cacheBuilder.directory = FilePath.Companion.fromFile(directory);
                        result = cacheBuilder.build();
                        SingletonHolder2.sharedInstance = result;
                    }
                }
                yield result;
            }
            case 2 -> {
                // Falls back to Serializers.EMPTY when there is no provider or it returns null, so
                // this branch never yields null.
                final ChildSerializerProvider provider = ((SerializerOwner) value).provider;
                if (provider != null) {
                    final ElementSerializer[] serializers = provider.childSerializers();
                    if (serializers != null) {
                        yield serializers;
                    }
                }
                yield Serializers.EMPTY;
            }
            default -> com.braze.models.a.b((JSONObject) this.value);
        };
    }
}
