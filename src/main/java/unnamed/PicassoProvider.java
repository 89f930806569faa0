/*
 * Provider that builds a new default Picasso instance from the Context held by contextProvider
 * each time get is called.
 */
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class PicassoProvider implements ResultCallback4 {
    public final InstanceProvider contextProvider;

    public PicassoProvider(InstanceProvider instanceProvider) {
        this.contextProvider = instanceProvider;
    }

    @Override // unnamed.ResultCallback4
    public final Object get() {
        Context context = (Context) this.contextProvider.instance;
        Picasso picassoBuild = new Picasso.Builder(context).build();
        // A null result throws NullPointerException with the @Provides message.
        PreconditionUtils.checkNotNullProvides(picassoBuild);
        return picassoBuild;
    }
}
