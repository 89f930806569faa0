/*
 * Model loader for Android Uris with an http or https scheme: it converts each Uri's string form
 * to a WebUrl and passes it to a delegate loader that yields InputStreams. Factory gets that
 * delegate from the registry.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements ModelLoader {
    public static final Set<String> supportedSchemes = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader<WebUrl, InputStream> delegate;

    public UriModelLoader(ModelLoader<WebUrl, InputStream> modelLoader) {
        this.delegate = modelLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        return this.delegate.buildLoadData(new WebUrl(uri.toString()), i, i2, options);
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Matching is case-sensitive, so an upper-case HTTP scheme is not handled; a Uri without a
        // scheme gives null, which is not in the set.
        return supportedSchemes.contains(uri.getScheme());
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> build(Registry2 registry2) {
            return new UriModelLoader(registry2.build(WebUrl.class, InputStream.class));
        }
    }
}
