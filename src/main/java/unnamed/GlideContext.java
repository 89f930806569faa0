/*
 * A Context wrapper that carries the image loader's shared objects: registry, array pool, engine,
 * target factory, default request options and listeners, plus transition options shared by every
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Registry;

import java.util.List;

public final class GlideContext extends ContextWrapper {
    public final Registry registry;
    public final ArrayMap imageViewTargetFactory;
    public final ArrayPool arrayPool;
    /** 預設Options */
    public SelfTypedOptions defaultRequestOptions;
    /** 預設TransitionOptions */
    public static final TransitionOptions defaultTransitionOptions = new TransitionOptions<>();
    public final Engine engine;
    /** 預設監聽器表單 */
    public final List<RequestListener<Object>> defaultRequestListeners;

    public GlideContext(Context context,
                        ArrayPool arrayPool,
                        Registry registry,
                        RequestOptionsFactory defaultRequestOptionsFactory,
                        ArrayMap imageViewTargetFactory,
                        List defaultRequestListeners,
                        Engine engine) {
        // Wraps the application context rather than the one given, so holding this object does not
        // keep an Activity alive.
        super(context.getApplicationContext());

        this.arrayPool = arrayPool;
        this.registry = registry;
        // The factory is called once here; the field is not final, so the stored options can be
        // replaced later.
        this.defaultRequestOptions = defaultRequestOptionsFactory.build();
        // Stored by reference, so later changes the caller makes to the list show through here.
        this.defaultRequestListeners = defaultRequestListeners;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.engine = engine;
    }
}
