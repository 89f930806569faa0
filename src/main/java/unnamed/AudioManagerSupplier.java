/*
 * Supplier that looks up the audio system service each time get is called.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.google.common.base.Supplier;

import java.util.Objects;

public final class AudioManagerSupplier implements Supplier {
    public final Context context;

    public AudioManagerSupplier(Context context) {
        this.context = context;
    }


    @Override
    public final Object get() {
        // The lookup goes through the application context rather than the context that was passed
        // in.
        Object systemService = context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Throws NullPointerException if the service lookup returns null.
        return Objects.requireNonNull((AudioManager) systemService);
    }
}
