/*
 * Tracks the media codecs that should get loudness handling and keeps them registered with an
 * optional loudness controller. With no controller, codecs are only recorded in the set. Once
 * recreateController builds a controller for a session id, each tracked codec is offered to it,
 * and codecs it refuses leave the set. Removal and release keep the set and the controller in
 * step.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.HashSet;
import java.util.Iterator;

public final class CodecLoudnessManager {
    public final HashSet<MediaCodec> codecs = new HashSet<>();

    public LoudnessCodecController loudnessController;

    public final void addCodec(MediaCodec mediaCodec) {
        LoudnessCodecController loudnessCodecController = this.loudnessController;
        // A codec is tracked only if there is no controller or the controller accepts it;
        // requireState receives false when the codec was already in the set.
        if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
            VastXmlParser2.requireState(this.codecs.add(mediaCodec));
        }
    }

    public final void release() {
        this.codecs.clear();
        LoudnessCodecController loudnessCodecController = this.loudnessController;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
        }
    }

    public final void removeCodec(MediaCodec mediaCodec) {
        // The controller is only asked to remove a codec that was actually tracked.
        if (this.codecs.remove(mediaCodec)) {
            LoudnessCodecController loudnessCodecController = this.loudnessController;
            if (loudnessCodecController != null) {
                loudnessCodecController.removeMediaCodec(mediaCodec);
            }
        }
    }

    public final void recreateController(int i) {
        LoudnessCodecController loudnessCodecController = this.loudnessController;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
            this.loudnessController = null;
        }
        // The direct executor runs listener callbacks on the thread that raises them. With three
        // tracked codecs where the new controller refuses one, the loop below leaves two in the
        // set.
        LoudnessCodecController controller = LoudnessCodecController.create(i, MoreExecutors.directExecutor(), new LoudnessUpdateListener());
        this.loudnessController = controller;
        // Drop codecs the new controller refuses
        Iterator<MediaCodec> it = this.codecs.iterator();
        while (it.hasNext()) {
            if (!controller.addMediaCodec(it.next())) {
                it.remove();
            }
        }
    }
}
