/*
 * Holds a final reference to one SubscriptionActivity given at construction and has no behaviour
 * of its own.
 */
package unnamed;

import com.gallelio.pad.ui.activity.vip.SubscriptionActivity;

public final class SubscriptionActivityHolder {
    public final SubscriptionActivity activity;

    public SubscriptionActivityHolder(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
