/*
 * Volume provider that forwards each volume request to the owning session's handler. The relative
 * adjustment or absolute set then runs as a posted task on that handler's thread, not on the
 * calling thread.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RemoteVolumeProvider extends VolumeProvider {
    public final VolumeProviderHolder controller;

    @Override
    public void onAdjustVolume(int direction) {
        // controller must be a SessionVolumeHolder or the cast throws.
        SessionVolumeHolder externalFlinger = (SessionVolumeHolder) controller;
        externalFlinger.session.owner.handler.post(new AdjustVolumeTask(externalFlinger, direction));
    }

    @Override
    public void onSetVolumeTo(int volume) {
        SessionVolumeHolder externalFlinger = (SessionVolumeHolder) controller;
        externalFlinger.session.owner.handler.post(new SetVolumeTask(externalFlinger, volume));
    }

    /**
     * The three ints go to VolumeProvider as control type, maximum volume and current volume, in
     * that order.
     */
    public RemoteVolumeProvider(VolumeProviderHolder volumeProviderHolder, int i, int i2, int i3) {
        super(i, i2, i3);
        this.controller = volumeProviderHolder;
    }
}
