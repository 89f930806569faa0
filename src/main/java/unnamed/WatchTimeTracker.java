/*
 * Stores and reports a playback position per user and product in the "sp_synchronize_position"
 * preferences. handleMessage answers only messages that match the tracking instance. For what 201
 * it reports the larger of the stored and incoming positions to the callback; for what 202 it
 * reports the stored one.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

public final class WatchTimeTracker implements MessageHandler {
   public MessageHandler.WeakMessageHandler handler;
   public int productId;
   public kotlin.jvm.functions.Function1<Long, kotlin.Unit> callback;

   /**
    * The value is written only for a logged-in user. The key joins the user id, "_" and
    * DemandContentHolder's productId. Reads match this key only when that id equals the tracker's
    * productId.
    */
   public static void saveSyncPosition(long position) {
      if (SubscriptionTier.isLoggedIn()) {
         String userId = String.valueOf(SubscriptionTier.getUserId());
         BaseApplication.instance.getSharedPreferences("sp_synchronize_position", Context.MODE_PRIVATE).edit().putLong(StringBuilderUtils.startWith(userId, "_").append(DemandContentHolder.INSTANCE.productId).toString(), position).apply();
      }
   }

   public void handleMessage(Message message) {
      if (ViewUtils.isSameInstance(message, PartnerTrackingConfig.INSTANCE.instanceID)) {
         long savedPosition = 0;
         int index = this.productId;
         if (SubscriptionTier.isLoggedIn()) {
            String userId = String.valueOf(SubscriptionTier.getUserId());
            // The stored position stays 0 when the user is logged out or no value is saved.
            savedPosition = BaseApplication.instance.getSharedPreferences("sp_synchronize_position", Context.MODE_PRIVATE).getLong(new StringBuilder(userId).append("_").append(index).toString(), 0);
         }

         switch(message.what) {
         case 201:
            long position = savedPosition;
            // For what 201, message.obj must be a Long. For example, a stored 30000 and a reported
            // 12000 report 30000.
            long reportedPosition = (Long) message.obj;
            if (savedPosition < reportedPosition) {
               position = reportedPosition;
            }

            if (this.callback != null) {
               this.callback.invoke(position);
            }
            break;
         case 202:
            if (this.callback != null) {
               this.callback.invoke(savedPosition);
            }
         }

      }
   }
}
