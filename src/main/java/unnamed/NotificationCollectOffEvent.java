package unnamed;

/**
 * Posted on the "User_Notification" channel when the series update notifications are switched
 * off.
 */
public final class NotificationCollectOffEvent {
}
