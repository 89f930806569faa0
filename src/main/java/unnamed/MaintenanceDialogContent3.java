/*
 * A Compose function object that calls the maintenance dialog's download list section. It passes
 * the dismiss callback and dismissable flag it captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MaintenanceDialogContent3 implements Function2 {

       public final Function1 onDismiss;
       public final Boolean dismissable;

      public MaintenanceDialogContent3(Function1 onDismiss, Boolean dismissable, int changed) {
           this.onDismiss = onDismiss;
           this.dismissable = dismissable;
      }

      @Override
      public final Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // The incoming changed mask is unboxed and then discarded. The flags passed on are always
         // derived from the constant 1.
         int changedFlags = ComposeIntUtils.updateChangedFlags(1);
         MaintenanceDialogContentKt.downloadListSection(onDismiss, dismissable, composer, changedFlags);
         return Unit.INSTANCE;
      }
   }
