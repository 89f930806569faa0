/*
 * Braze event subscriber that forwards each feed update event, together with the captured list
 * view and fragment, to the fragment's static d method.
 */
package unnamed;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.BrazeXamarinFormsFeedFragment;

public final class FeedUpdateListener implements IEventSubscriber {
    public final BrazeXamarinFormsFeedFragment fragment;
    public final ListView listView;

    public FeedUpdateListener(BrazeXamarinFormsFeedFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        // The event is cast to FeedUpdatedEvent, so any other event type passed here throws
        // ClassCastException.
        BrazeXamarinFormsFeedFragment.d(this.listView, (FeedUpdatedEvent) obj, this.fragment);
    }
}
