/*
 * Warning callback that passes each offline warning code and its message unchanged to s.b.
 */
package unnamed;

import com.bitmovin.player.api.deficiency.OfflineWarningCode;

public final class OfflineWarningHandler implements com.bitmovin.player.core.x.h {
   @Override
   public final void a(OfflineWarningCode offlineWarningCode, String str) {
      com.bitmovin.player.core.w0.s.b(offlineWarningCode, str);
   }
}
