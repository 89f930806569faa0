package unnamed;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Decodes base64 values of binary metadata keys into raw bytes.
 */
public final class Base64PairDecoder {

  private static final Logger logger =
          Logger.getLogger(Base64PairDecoder.class.getName());

  /**
   * Flattens the pairs into alternating keys and values, then base64-decodes every value whose key
   * matches {@code HeaderBytes.BIN_SUFFIX}. Once a binary value holding a comma is found, the rest
   * of the input is expanded so that each comma-separated part becomes its own pair.
   */
  public static byte[][] decodeBase64Pairs(ArrayList<KeyValue> key_values) {
    // Keys sit at even indexes, with each value at the odd index after it. For example, 3 pairs
    // give an array of 6.
    byte[][] pair = new byte[key_values.size() * 2][];
    int index = 0;
    for (KeyValue key_value : key_values) {
      pair[index++] = key_value.key.toBytes();
      pair[index++] = key_value.value.toBytes();
    }
    byte[] binarySuffix = HeaderBytes.BIN_SUFFIX;
    for (int i = 0; i < pair.length; i += 2) {
      byte[] key = pair[i];
      byte[] value = pair[i + 1];

      // Values of non-binary keys stay as raw bytes.
      if (!HeaderBytes.endsWith(key, binarySuffix)) {
        continue;
      }

      boolean containsComma = false;
      for (int k = 0; k < value.length; k++) {
        if (value[k] == ',') {
          containsComma = true;
          break;
        }
      }

      if (!containsComma) {
        // Invalid base64 makes the decoder throw IllegalArgumentException.
        pair[i + 1] = BaseEncoding.base64().decode(new String(value, Charsets.US_ASCII));
      } else {
        // Example comma cases:
        //   k-bin: v1,v2
        //   k-bin: v1, v2,
        //   k-bin: v1
        //   k-bin: v1,,
        //   k-bin: ,

        ArrayList<byte[]> expanded = new ArrayList<byte[]>(pair.length + 10);
        // Copy first part of the input, which hasn't touched the expanded list.
        for (int k = 0; k < i; k++) {
          // Pairs before i held no comma, and any binary ones among them were already decoded
          // above.
          expanded.add(pair[k]);
        }
        // Copy the (potentially) multimap portion of the input.
        for (int k = i; k < pair.length; k += 2) {
          key = pair[k];
          value = pair[k + 1];
          if (HeaderBytes.endsWith(key, binarySuffix)) {
            // Reaching value.length flushes the last part. So "v1,v2" gives two pairs, "," gives
            // two empty values, and "v1,," gives three.
            int start = 0;
            for (int l = 0; l <= value.length; l++) {
              if (l == value.length || value[l] == ',') {
                // Parts are not trimmed, so in "v1, v2" the space before v2 reaches the decoder.
                byte[] v = BaseEncoding.base64().decode(new String(value, start, l - start, Charsets.US_ASCII));
                expanded.add(key);
                expanded.add(v);
                start = l + 1;
              }
            }
          } else {
            expanded.add(key);
            expanded.add(value);
          }
        }
        byte[][] returnTmp = new byte[0][];

        // Returning here ends the outer loop, because the expanded list has already handled every
        // later pair.
        return expanded.toArray(returnTmp);
      }
    }
    // Reached only when no binary value held a comma. The array then holds the values decoded in
    // place.
    return pair;
  }
}
