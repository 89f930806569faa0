/*
 * Groups small delegating helpers with a Task listener for the Firebase ID. On success the
 * listener sends the ID as a tracking event and stores it in TrackingEventFacade; on failure it
 * records nothing.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

import java.nio.file.StandardOpenOption;

public final class FirebaseIdListener implements TinkBugException.ThrowingSupplier, Id3Decoder.FramePredicate, OnCompleteListener<String> {
    /**
     * Places value between the two strings: combine(7, "a", "b") gives a7b.
     */
    public static StringBuilder combine(long value, String s, String s1) {
        return new StringBuilder(s).append(value).append(s1);
    }
    public static StandardOpenOption createOption() {
        return StandardOpenOption.CREATE;
    }

    /**
     * Passes all five arguments unchanged to Id3Decoder.a.
     */
    @Override
    public boolean evaluate(int i, int i1, int i2, int i3, int i4) {
        return Id3Decoder.a(i, i1, i2, i3, i4);
    }

    @Override
    public Object get() {
        return AesGcmHkdfStreamingKeyManager.c();
    }

    /**
     * Always throws and never returns.
     */
    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed task returns here before any tracking call.
        if (!task.isSuccessful()) {
            task.getException();
            return;
        }
        String result = task.getResult();
        TrackingDimensions2.createEventFacade().event_getFireBaseID(result);
        // An empty or missing ID is stored as the text NULL.
        TrackingEventFacade.setFirebaseInstanceID(!StringUtils2.isEmpty(result) ? result : "NULL");
    }
}
