/*
 * Turns a camera frame's luminance into the binary bitmap the ZXing reader decodes. It inverts the
 * luminance first so dark and light swap, then thresholds it with HybridBinarizer; the reader
 * itself is handed to the parent decoder.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public final class BinaryBitmapReader extends LuminanceDecoder {
    @Override // unnamed.LuminanceDecoder
    public final BinaryBitmap toBinaryBitmap(PlanarYUVLuminanceSource planarYUVLuminanceSource) {
        return new BinaryBitmap(new HybridBinarizer(planarYUVLuminanceSource.invert()));
    }

    public BinaryBitmapReader(MultiFormatReader multiFormatReader) {
        super(multiFormatReader);
    }
}
