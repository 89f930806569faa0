/*
 * Plain mutable holder for ZXing decoding settings: accepted formats, decode hints, a mode value
 * and a character set.
 */
package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.Map;
import java.util.Set;

public final class BarcodeDecodeOptions implements DecodeOptions {
    public Set formats;
    public Map<DecodeHintType, ?> hints;
    public int mode;
    public String characterSet;
}
