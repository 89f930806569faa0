/*
 * Implements three unrelated callback interfaces, each by a single static call. Chunk extractor
 * creation goes to MediaParserChunkExtractor, the supplier returns predefined hybrid parameters,
 * and feature completion is passed to InstrumentManager. It also provides helpers for the sRGB
 * color space and for throwing formatted exceptions.
 */
package unnamed;

import android.graphics.ColorSpace;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.ads.interactivemedia.v3.internal.zzvw;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.TinkBugException;

import java.util.List;

public final class SupportBridge implements FeatureManager.Callback, ChunkExtractor.Factory, TinkBugException.ThrowingSupplier {

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        ChunkExtractor chunkExtractor = MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
        return chunkExtractor;
    }

    @Override
    public Object get() {
        PredefinedHybridParameters params = PredefinedHybridParameters.a();
        return params;
    }

    @Override
    public void onCompleted(boolean z) {
        InstrumentManager.a(z);
    }

    public static ColorSpace.Named getSrgbColorSpace() {
        ColorSpace.Named named = ColorSpace.Named.SRGB;
        return named;
    }

    public static void throwFormatted(int leadingCapacity, Object label1, int midCount, Object value2, Object value3) {
        // leadingCapacity only sizes the buffer and never appears in the text: (20, "size ", 3, "
        // of ", 4) yields "size 3 of 4".
        String s = new StringBuilder(leadingCapacity).append(label1).append(midCount).append(value2).append(value3).toString();
        zzvw exception = new zzvw(s);
        throw exception;
    }

    public static void throwIllegalArgument(Object message, String prefix, Object suffix) {
        // Joins prefix, message and suffix in that order, so ("7", "bad id ", "!") gives "bad id
        // 7!". Neither throwing helper returns normally.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(message).append(suffix).toString());
    }
}
