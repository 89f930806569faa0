package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
   public Object host;
   public PermissionRequestArgs request;
   public v93.a denyCallback;
   public v93.b actionCallback;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      v93.b callbacks = this.actionCallback;
      PermissionRequestArgs args = this.request;
      int requestCode = args.requestCode;
      String[] permissions = args.permissions;
      // -1 is the positive button: notify the action callback, then request from the host,
      // Fragment before Activity; any other host throws.
      if(which == -1) {
         if(callbacks != null) {
            callbacks.a();
         }

         Object target = this.host;
         if(target instanceof Fragment) {
            ((Fragment)target).requestPermissions(permissions, requestCode);
            return;
         }
         if(target instanceof Activity) {
            ph7.c((Activity)target).a(requestCode, permissions);
            return;
         }
         Errors.throwRuntime("Host must be an Activity or Fragment!");
         return;
      }

      // Other buttons notify the action callback, then pass the code and permissions to the deny
      // callback.
      if(callbacks != null) {
         callbacks.b();
      }

      v93.a deny = this.denyCallback;
      if(deny != null) {
         deny.t(args.requestCode, Arrays.asList(permissions));
      }
   }
}
