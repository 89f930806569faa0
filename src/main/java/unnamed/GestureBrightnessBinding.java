package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * View binding of the gesture_brightness layout, included as @id/gesture_brightness in video_live.
 * LiveVideo looks the views up and builds the binding itself.
 */
public final class GestureBrightnessBinding {
  public final ImageView brightnessLineGrey;

  public final ImageView brightnessLineWhite;

  // the brightness panel (@id/layout_brightness)
  public final RelativeLayout gestureBrightness;

  public GestureBrightnessBinding(ImageView brightnessLineGrey, ImageView brightnessLineWhite,
      RelativeLayout gestureBrightness) {
    this.brightnessLineGrey = brightnessLineGrey;
    this.brightnessLineWhite = brightnessLineWhite;
    this.gestureBrightness = gestureBrightness;
  }
}
