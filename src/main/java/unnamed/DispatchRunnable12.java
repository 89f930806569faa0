/*
 * Carries one of two deferred actions, chosen by kind, in a single Runnable class. With kind 0,
 * first must be a media3 audio event dispatcher and second its DecoderCounters. Any other kind
 * expects an ads component and a SettableFuture, which are wrapped together in an
 * AdsFutureRunnable. A pair of the wrong types fails with ClassCastException only when run
 * executes.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

public final class DispatchRunnable12 implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public DispatchRunnable12(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object second = this.second;
		Object first = this.first;
		switch(kind) {
			case 0: {
				// tells the audio listener that the renderer was enabled
				androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher dispatcher =
						(androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) first;
				DecoderCounters counters = (DecoderCounters) second;
				androidx.media3.exoplayer.audio.AudioRendererEventListener listener = dispatcher.listener;
				int sdkInt = MediaUtil.SDK_INT;
				listener.onAudioEnabled(counters);
				return;
			}
			default: {
				// hands the future over to the component's executor
				ads_mobile_sdk.wt0 component = (ads_mobile_sdk.wt0) first;
				SettableFuture future = (SettableFuture) second;
				component.c.execute(new AdsFutureRunnable(component, future, 1, 0L));
				return;
			}
		}
	}
}
