/*
 * Packs several no-argument actions into one Function0; kind picks the action and arg is the
 * object it runs on. Kind 0 decodes arg's GIF source into an animated drawable and kind 1 checks a
 * session state. Kinds 2 to 4, and every other value, hand arg to a single library helper. Any
 * throwable from a case, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.braze.models.Banner;
import com.braze.ui.actions.UriAction;

import coil.transform.AnimatedTransformation;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class SwitchFunction0
implements Function0 {
    public final int kind;
    public final Object arg;

    public SwitchFunction0(Object object, int n) {
        this.kind = n;
        this.arg = object;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    GifImageDecoder decoder = (GifImageDecoder)this.arg;
                    ImageInput source = decoder.source;
                    DecodeOptions options = decoder.options;
                    // Each call opens and wraps the source anew. The stream is closed after
                    // decoding; on a failure Closeables.closeFinally receives the error before it
                    // is rethrown.
                    BufferedInput bufferedInput = new BufferedInput(new SourceWrapper(source.openSource()));
                    Movie movie;
                    try {
                        movie = Movie.decodeStream(bufferedInput.inputStream());
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            Closeables.closeFinally(bufferedInput, e);
                        }
                    }
                    bufferedInput.close();
                    DecodeResult result = null;
                    // A null Movie, or one with zero width or height, counts as a failed decode:
                    // Failures.raise gets the message and result stays null.
                    if (movie != null && movie.width() > 0 && movie.height() > 0) {
                        // RGB_565 is used only for an opaque movie when the options allow it. A
                        // config that BitmapConfigs.isHardware accepts is replaced by ARGB_8888,
                        // and any other config is kept.
                        Bitmap.Config config = movie.isOpaque() && options.allowRgb565 ? Bitmap.Config.RGB_565
                                : BitmapConfigs.isHardware(options.config) ? Bitmap.Config.ARGB_8888 : options.config;
                        ScaleMode scale = options.scale;
                        DecodeParameters parameters = options.parameters;
                        GifMovieDrawable drawable = new GifMovieDrawable(movie, config, scale);
                        Map<String, DecodeParameters.Entry> entries = parameters.entries;
                        // Options come from the request parameters under coil# keys. A missing
                        // callback key registers nothing for that side, and a missing
                        // transformation key sets null.
                        DecodeParameters.Entry repeatCount = entries.get("coil#repeat_count");
                        DecodeParameters.Entry startCallback = entries.get("coil#animation_start_callback");
                        DecodeParameters.Entry endCallback = entries.get("coil#animation_end_callback");
                        DecodeParameters.Entry transformation = entries.get("coil#animated_transformation");
                        // Without a repeat count the animation repeats forever (-1).
                        drawable.setRepeatCount(repeatCount != null ? (Integer) repeatCount.value : -1);
                        // The callback object is added only when at least one callback is set, so
                        // each side still checks its own entry for null.
                        if (startCallback != null || endCallback != null) {
                            drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationStart(Drawable d) {
                                    if (startCallback != null) ((Function0) startCallback.value).invoke();
                                }

                                @Override
                                public void onAnimationEnd(Drawable d) {
                                    if (endCallback != null) ((Function0) endCallback.value).invoke();
                                }
                            });
                        }
                        drawable.setAnimatedTransformation(transformation != null ? (AnimatedTransformation) transformation.value : null);
                        result = new DecodeResult(drawable, false);
                    } else {
                        Failures.raise("Failed to decode GIF.");
                    }
                    return result;
                }
                case 1: {
                    SessionState state = ((StateHolder)this.arg).state;
                    // True when the state is not ready yet or is already complete.
                    return !state.isReady() || state.isComplete();
                }
                case 2: {
                    return PreferenceDataStoreFactory.a((Function0)this.arg);
                }
                case 3: {
                    return UriAction.a((String)this.arg);
                }
                case 4: {
                    return com.braze.triggers.managers.f.g((com.braze.triggers.actions.a)this.arg);
                }
                // Reached for kind 5 and for any value outside 0 to 4.
                default: {
                    return com.braze.managers.h.a((Banner)this.arg);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
