/*
 * Handles button clicks on a permission rationale dialog. The positive button reports acceptance
 * and requests the permissions through the host. Any other button reports rationale denial and
 * then reports every listed permission as denied. request must be set before a click; both
 * callbacks may be null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
   public Object host;
   public PermissionRequestArgs request;
   public EasyPermissions.PermissionCallbacks denyCallback;
   public EasyPermissions.RationaleCallbacks actionCallback;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      EasyPermissions.RationaleCallbacks callbacks = this.actionCallback;
      PermissionRequestArgs args = this.request;
      int requestCode = args.requestCode;
      String[] permissions = args.permissions;
      // -1 is DialogInterface.BUTTON_POSITIVE. The negative, neutral and any other button all take
      // the deny path below.
      if(which == -1) {
         if(callbacks != null) {
            callbacks.onRationaleAccepted(requestCode);
         }

         Object target = this.host;
         if(target instanceof Fragment) {
            ((Fragment)target).requestPermissions(permissions, requestCode);
            return;
         }
         if(target instanceof Activity) {
            PermissionHelper.newInstance((Activity)target).directRequestPermissions(requestCode, permissions);
            return;
         }
         // This is reached when the host is neither a Fragment nor an Activity, including when it
         // is null, after the accepted callback has already fired.
         throw new RuntimeException("Host must be an Activity or Fragment!");
      }

      if(callbacks != null) {
         callbacks.onRationaleDenied(requestCode);
      }

      EasyPermissions.PermissionCallbacks deny = this.denyCallback;
      if(deny != null) {
         deny.onPermissionsDenied(args.requestCode, Arrays.asList(permissions));
      }
   }
}
