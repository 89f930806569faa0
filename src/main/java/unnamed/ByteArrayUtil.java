/*
 * Supplies a shared logger, the ASCII bytes of "-bin", and a byte-by-byte test of whether one
 * array ends with another.
 */
package unnamed;

import com.google.common.base.Charsets;

import java.util.logging.Logger;

public final class ByteArrayUtil {
  public static final Logger LOGGER = Logger.getLogger(ByteArrayUtil.class.getName());

  public static final byte[] BIN_SUFFIX = "-bin".getBytes(Charsets.US_ASCII);

  public static boolean endsWith(byte[] value, byte[] suffix) {
    // A suffix longer than the value makes start negative and returns false; an empty suffix skips
    // the loop and returns true.
    int start = value.length - suffix.length;
    if (start < 0) {
      return false;
    }

    for (int i = start; i < value.length; i++) {
      if (value[i] != suffix[i - start]) {
        return false;
      }
    }

    return true;
  }
}
