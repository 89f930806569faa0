/*
 * Holds the arguments for one download product card and, when invoked, calls
 * OfflineDownloadComposables.DownloadProductCard with them and the first argument cast to the
 * composer, then returns Unit; the second argument is not read.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineDownloadComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OfflineDownloadComposable implements Function2 {

   public final DownloadItem downloadItem;
   public final boolean showProgress;
   public final boolean isEnabled;
   public final Function0 onClick;

   public OfflineDownloadComposable(
         DownloadItem downloadItem,
         boolean showProgress,
         boolean isEnabled,
         Function0 onClick,
         int mask
   ) {
      this.downloadItem = downloadItem;
      this.showProgress = showProgress;
      this.isEnabled = isEnabled;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
      // The changed flags always come from the constant 1 and not from obj2, so every invocation
      // passes the same flag value.
      int changed = ComposeIntUtils.updateChangedFlags(1);
      OfflineDownloadComposables.DownloadProductCard(
              downloadItem,
              showProgress,
              isEnabled,
              onClick,
              composer,
              changed
      );
      return Unit.INSTANCE;
   }
}
