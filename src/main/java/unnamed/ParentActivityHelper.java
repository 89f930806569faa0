/*
 * Resolves an activity's parent as declared in the manifest and builds an Intent to navigate up to
 * it. getParentActivityName is called once for the child and once more for the parent found. A
 * parent that declares no parent of its own is launched as a main activity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

public final class ParentActivityHelper {
   /**
    * Prefers the intent the activity supplies itself. Only when that is null does it use the
    * manifest, returning null when the activity's own info is missing or no parent is declared.
    */
   public static Intent getParentActivityIntent(ChatStore activity) {
      Intent intent = activity.getParentActivityIntent();
      if (intent != null) {
         return intent;
      } else {
         String parentName;
         try {
            parentName = getParentActivityName(activity, activity.getComponentName());
         } catch (PackageManager.NameNotFoundException e) {
            Logger4.report(e);
            return null;
         }

         if (parentName == null) {
            return null;
         } else {
            ComponentName target = new ComponentName(activity, parentName);

            try {
               // A parent with no parent of its own is treated as a root and started with
               // Intent.makeMainActivity; otherwise a plain intent for its component is used.
               if (getParentActivityName(activity, target) == null) {
                  intent = Intent.makeMainActivity(target);
                  return intent;
               } else {
                  intent = (new Intent()).setComponent(target);
                  return intent;
               }
            } catch (PackageManager.NameNotFoundException e) {
               StringBuilder message = new StringBuilder();
               message.append("getParentActivityIntent: bad parentActivityName '");
               message.append(parentName);
               message.append("' in manifest");
               Log.e("NavUtils", message.toString());
               return null;
            }
         }
      }
   }

   /**
    * Resolves the parent the same way for any component, but places the parent in that component's
    * package. A missing component propagates as NameNotFoundException instead of returning null.
    */
   public static Intent getParentActivityIntentFor(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
      String parentName = getParentActivityName(context, componentName);
      if (parentName == null) {
         return null;
      } else {
         ComponentName target = new ComponentName(componentName.getPackageName(), parentName);
         return getParentActivityName(context, target) == null ? Intent.makeMainActivity(target) : (new Intent()).setComponent(target);
      }
   }

   public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
      PackageManager packageManager = context.getPackageManager();
      int flags;
      if (Build.VERSION.SDK_INT >= 29) {
         flags = 269222528;
      } else {
         flags = 787072;
      }

      ActivityInfo info = packageManager.getActivityInfo(componentName, flags);
      String parentName = info.parentActivityName;
      // The parentActivityName attribute wins, and the PARENT_ACTIVITY meta-data is read only when
      // that attribute is absent.
      if (parentName != null) {
         return parentName;
      } else {
         BaseBundle metaData = info.metaData;
         if (metaData == null) {
            return null;
         } else {
            parentName = metaData.getString("android.support.PARENT_ACTIVITY");
            if (parentName == null) {
               return null;
            } else {
               // A leading dot means the name is relative to the app's package
               if (parentName.charAt(0) == '.') {
                  StringBuilder builder = new StringBuilder();
                  builder.append(context.getPackageName());
                  builder.append(parentName);
                  parentName = builder.toString();
               }

               return parentName;
            }
         }
      }
   }
}
