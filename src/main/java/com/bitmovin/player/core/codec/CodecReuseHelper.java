/*
 * Decides whether a decoder reuse evaluation that requires discarding the codec may be turned into
 * a reuse, based on a set of ForceReuseVideoCodecReason values. forceReuseCodec maps each reason
 * to a bit with toFlag and checks that every discard bit of the evaluation is covered. If so, it
 * emits a warning naming the matching reasons and returns a replacement evaluation. Otherwise the
 * input is returned unchanged.
 */
package com.bitmovin.player.core.codec;

import androidx.media3.exoplayer.DecoderReuseEvaluation;

import com.bitmovin.player.api.ForceReuseVideoCodecReason;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.events.EventEmitter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class CodecReuseHelper {
    // Forces codec reuse when every discard reason is covered by the given reasons, emitting a warning
    public static final DecoderReuseEvaluation forceReuseCodec(DecoderReuseEvaluation codecInfo, String message, Set reasons, EventEmitter2 eventEmitter) {
        codecInfo.getClass();
        message.getClass();
        reasons.getClass();
        eventEmitter.getClass();

        if (codecInfo.discardReasons != 0) {
            Iterator iterator = reasons.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                i |= toFlag((ForceReuseVideoCodecReason) iterator.next());
            }
            // True only when discardReasons has no bit outside the combined mask. Reasons
            // {MaxInputSizeExceeded, MaxResolutionExceeded} give 320, so discardReasons 64 passes
            // (64|320 = 320), while 64|2048 = 2112 fails. An empty reason set gives 0 and never
            // passes.
            if (i == (codecInfo.discardReasons | i)) {
                // Only the reasons whose bit is actually set in discardReasons are named in the
                // warning text.
                ArrayList arrayList = new ArrayList();
                for (Object next : reasons) {
                    if (hasFlags(codecInfo, toFlag((ForceReuseVideoCodecReason) next))) {
                        arrayList.add(next);
                    }
                }
                message = new StringBuilder("Force reusing codec \"").append(message).append("\" because ForceReuseVideoCodecReason: ")
                        .append(CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null))
                        .toString();
                eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.General, message));
                // Keeps the decoder name and both formats, but sets the result value to 2 and
                // clears the discard reasons.
                codecInfo = new DecoderReuseEvaluation(codecInfo.decoderName, codecInfo.oldFormat, codecInfo.newFormat, 2, 0);
            }
            return codecInfo;
        }
        return codecInfo;
    }

    private static final boolean hasFlags(DecoderReuseEvaluation evaluation, int flags) {
        if ((evaluation.discardReasons & flags) == flags) {
            return true;
        }
        return false;
    }

    private static final int toFlag(ForceReuseVideoCodecReason forceReuseVideoCodecReason) {
        switch (forceReuseVideoCodecReason) {
            case ColorInfoMismatch:
                return 2048;
            case MaxInputSizeExceeded:
                return 64;
            case MaxResolutionExceeded:
                return 256;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
