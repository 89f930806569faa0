/*
 * Static helpers that fill an Android MediaFormat: an optional integer is skipped when it equals
 * -1, and each initialization-data array is wrapped and stored under csd-0, csd-1 and so on, in
 * list order.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatHelper {

    public static void setOptionalInteger(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    public static void setCodecSpecificData(MediaFormat format, List<byte[]> initializationData) {
        for (int i = 0; i < initializationData.size(); i++) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(initializationData.get(i));
            format.setByteBuffer("csd-" + i, byteBuffer);
        }
    }
}
