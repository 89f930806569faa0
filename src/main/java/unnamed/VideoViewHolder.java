/*
 * Holds the MyVideoView passed as the second constructor argument.
 */
package unnamed;

import com.dratatix.tv.lib.view.video.player.MyVideoView;

public final class VideoViewHolder {
    public final MyVideoView videoView;

    public VideoViewHolder(MyVideoView view, MyVideoView videoView) {
        this.videoView = videoView;
    }
}
