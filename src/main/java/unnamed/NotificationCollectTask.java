/*
 * Posts an on or off event to the User_Notification bus, based on the is_notification_collect
 * preference, which defaults to true. Nothing is posted while no user is logged in.
 */
package unnamed;

public final class NotificationCollectTask implements Runnable {

    @Override
    public void run() {
        if (!BaseApplication.userLoggedIn)
            return;
        if (PreferenceStore.getBoolean("is_notification_collect", true)) {
            EventBus2.get("User_Notification").post(new NotificationCollectOnEvent());
        } else {
            EventBus2.get("User_Notification").post(new NotificationCollectOffEvent());
        }
    }
}
