/*
 * Contract for a component that estimates bandwidth, notifies listeners on a given Handler, and
 * can be reset, stopped or given a network priority.
 */
package unnamed;

import android.os.Handler;

public interface BandwidthMeter {
    void addEventListener(Handler handler, BandwidthEvents.Listener listener);

    long getBandwidthEstimate();

    void onNetworkTypeChange(long j);

    void removeEventListener(BandwidthEvents.Listener listener);

    void reset();

    void setNetworkPriority(int priority);

    void stop();
}
