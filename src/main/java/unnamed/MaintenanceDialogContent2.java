/*
 * Recomposition callback for the maintenance dialog: each invoke calls maintenanceContent again
 * with the captured onRetry and UI state on the given Composer. The incoming changed value is only
 * cast and null-checked. The flags passed on are always ComposeIntUtils.updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogContentKt;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MaintenanceDialogContent2 implements Function2 {
   public final Function1 onRetry;
   public final MaintenanceDialogViewModel.UiState dialogData;

   public MaintenanceDialogContent2(Function1 onRetry, MaintenanceDialogViewModel.UiState dialogData, int changed) {
      this.onRetry = onRetry;
      this.dialogData = dialogData;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      ((Integer) changed).getClass();
      MaintenanceDialogContentKt.maintenanceContent(this.onRetry, this.dialogData, currentComposer, ComposeIntUtils.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
