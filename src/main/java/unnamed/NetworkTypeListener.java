/*
 * Responds to network type changes by resetting the BandwidthTracker's bitrate estimate and sample
 * history. All reads and writes happen while holding the tracker's lock, so they cannot interleave
 * with other code that synchronizes on the same tracker.
 */
package unnamed;

import android.os.SystemClock;

public final class NetworkTypeListener implements NetworkTypeMonitor.Listener {
    public final BandwidthTracker tracker;

    public NetworkTypeListener(BandwidthTracker tracker) {
        this.tracker = tracker;
    }

    @Override // NetworkTypeMonitor.Listener
    public final void onNetworkTypeChanged(int networkType) {
        BandwidthTracker meter = this.tracker;
        synchronized (meter) {
            int currentType = meter.networkType;
            // Acts only when no type has been recorded yet, which is 0, or when
            // resetOnNetworkTypeChange is set. A repeated report of the same type returns without
            // changes.
            if (currentType == 0 || meter.resetOnNetworkTypeChange) {
                if (currentType == networkType) {
                    return;
                }
                meter.networkType = networkType;
                // For types 1, 0 and 8 the new type is recorded, but the estimate, totals and
                // samples are kept as they are.
                if (!(networkType == 1 || networkType == 0 || networkType == 8)) {
                    meter.bitrateEstimate = meter.initialBitrateEstimate(networkType);
                    // getClass() serves only as a null check on clock. The time itself comes from
                    // SystemClock.elapsedRealtime().
                    meter.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int elapsedMs;
                    // Elapsed time counts only while streams are active. With no streams, the
                    // sample reports 0 ms.
                    if (meter.streamCount > 0) {
                        elapsedMs = (int) (elapsedRealtime - meter.sampleStartTimeMs);
                    } else {
                        elapsedMs = 0;
                    }
                    long bytes = meter.sampleBytesTransferred;
                    long bitrate = meter.bitrateEstimate;
                    // The report is skipped only when nothing has changed: 0 ms, 0 bytes and the
                    // same estimate as last reported. For example, if only the estimate changed
                    // from its last reported value, an event is still sent.
                    if (!(elapsedMs == 0 && bytes == 0 && bitrate == meter.lastReportedBitrateEstimate)) {
                        meter.lastReportedBitrateEstimate = bitrate;
                        meter.eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrate);
                    }
                    // Starts a new sample period from now and clears all totals and window state,
                    // so later estimates are built only from traffic on the new network.
                    meter.sampleStartTimeMs = elapsedRealtime;
                    meter.sampleBytesTransferred = 0;
                    meter.totalBytesTransferred = 0;
                    meter.totalElapsedTimeMs = 0;
                    SampleWindow sampleWindow = meter.samples;
                    sampleWindow.samples.clear();
                    sampleWindow.currentSortOrder = -1;
                    sampleWindow.nextSampleIndex = 0;
                    sampleWindow.totalWeight = 0;
                }
                return;
            }
        }
    }
}
