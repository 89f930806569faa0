/*
 * Lets a Glide-style loader accept java.net.URL models by wrapping each one in a GlideUrl. Each
 * call is then handed to the GlideUrl-to-InputStream loader that the nested factory takes from the
 * registry.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> concreteLoader;

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.concreteLoader = modelLoader;
    }

    @Override
    public final boolean handles(Object model) {
        // Accepts every model, but buildLoadData still casts to URL, so a non-URL model fails
        // there.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int i, int i2, Options options) {
        URL url = (URL) model;
        GlideUrl glideUrl = new GlideUrl(url);
        return this.concreteLoader.buildLoadData(glideUrl, i, i2, options);
    }

    public static final class UrlModelLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(Registry2 registry) {
            // The delegate is looked up again on each build call.
            return new UrlModelLoader(registry.getModelLoader(GlideUrl.class, InputStream.class));
        }
    }
}
