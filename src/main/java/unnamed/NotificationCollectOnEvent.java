package unnamed;

/**
 * Posted on the "User_Notification" channel when the series update notifications are switched
 * on.
 */
public final class NotificationCollectOnEvent {
}
