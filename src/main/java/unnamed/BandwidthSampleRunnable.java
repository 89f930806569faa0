/*
 * Holds one bandwidth sample (elapsed milliseconds, bytes transferred, bitrate) fixed at
 * construction, and when run passes those three values to the listener inside the given
 * handler-and-listener pair through onBandwidthSample.
 */
package unnamed;

public final class BandwidthSampleRunnable implements Runnable {

	public final BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener listener;
	public final int elapsedMs;
	public final long bytesTransferred;
	public final long bitrate;

	public BandwidthSampleRunnable(BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener listener, int elapsedMs, long bytesTransferred, long bitrate) {
		this.listener = listener;
		this.elapsedMs = elapsedMs;
		this.bytesTransferred = bytesTransferred;
		this.bitrate = bitrate;
	}

	@Override
	public final void run() {
		long bitrate = this.bitrate;

		// The values are final, so a later run still reports the sample as it was when the
		// runnable was created.
		listener.eventListener.onBandwidthSample(
				elapsedMs,
				bytesTransferred,
				bitrate
		);

	}
}
