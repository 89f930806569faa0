/*
 * Transcoder that wraps a resource with the Resources object given at construction. A null input
 * yields null; otherwise a new ResourcesBoundResource pairs the two. The stored object is cast to
 * Resources on each call.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourcesTransform implements ResourceTranscoder {
    public final Object resources;

    public ResourcesTransform(Object resources) {
        this.resources = resources;
    }

    @Override
    public Resource transform(Resource toTranscode, Options options) {
        Resources resources = (Resources) this.resources;
        if (toTranscode == null) {
            return null;
        }
        return new ResourcesBoundResource(resources, toTranscode);
    }

}
