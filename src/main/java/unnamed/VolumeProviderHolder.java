/*
 * Holds volume settings and lazily builds a platform VolumeProvider from them, choosing the
 * implementation by API level.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Build;

public abstract class VolumeProviderHolder {

	public VolumeCallback callback;
	public VolumeProvider volumeProvider;
	public final int volumeControl;
	public final int maxVolume;
	/**
	 * Not final, unlike the other settings, so it can change after construction.
	 */
	public int currentVolume;
	public final String controlId;

	public VolumeProviderHolder(int volumeControl, int maxVolume, int currentVolume, String controlId) {
		this.volumeControl = volumeControl;
		this.maxVolume = maxVolume;
		this.currentVolume = currentVolume;
		this.controlId = controlId;
	}

	public static final class Api24Impl {
		public static void setVolume(VolumeProvider volumeProvider, int volume) {
			volumeProvider.setCurrentVolume(volume);
		}
	}

	public abstract static class VolumeCallback {
		public abstract void onVolumeChanged(VolumeProviderHolder volumeProviderHolder);
	}

	public final VolumeProvider getVolumeProvider() {
		// Built once and cached; later changes to currentVolume do not rebuild the provider.
		if (this.volumeProvider == null) {
			// API 30 and above get the implementation that also receives controlId; older levels
			// omit it.
			if (Build.VERSION.SDK_INT >= 30) {
				this.volumeProvider = new ControlIdVolumeProvider(this, this.volumeControl, this.maxVolume, this.currentVolume, this.controlId);
			} else {
				this.volumeProvider = new RemoteVolumeProvider(this, this.volumeControl, this.maxVolume, this.currentVolume);
			}
		}
		return this.volumeProvider;
	}
}
