/*
 * UTF-8 codec that rejects malformed bytes on decode and hands encoding to
 * BaseModule.encodeUtf8Direct.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class StrictUtf8Parser extends BaseModule {
   @Override
   public final String decodeUtf8(int offset, byte[] bytes, int length) {
      Charset charset = StandardCharsets.UTF_8;
      String decoded = new String(bytes, offset, length, charset);
      // If U+FFFD is absent, no bytes were replaced. If it is present, the text is re-encoded and
      // compared with the source range, so a real U+FFFD in the input passes and a replaced bad
      // sequence raises the error.
      if (decoded.indexOf('\ufffd') < 0) {
         return decoded;
      } else {
         byte[] reencoded = decoded.getBytes(charset);
         byte[] original = Arrays.copyOfRange(bytes, offset, length + offset);
         if (Arrays.equals(reencoded, original)) {
            return decoded;
         }
         AesGcmHkdfStreamingSerializer.throwWithMessage("Protocol message had invalid UTF-8.");

         return null;
      }
   }

   @Override
   public final int encodeUtf8(String text, byte[] bytes, int offset, int length) {
      return BaseModule.encodeUtf8Direct(text, bytes, offset, length);
   }
}
