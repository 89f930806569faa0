/*
 * Holds the nine views of the fast-seek overlay: the back and forward progress panels with their
 * texts, the rewind, forward and start/pause controls, a placeholder and the outer
 * ConstraintLayout. The fields are final and set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the gesture_fast layout, included as @id/gesture_fast in video_live. LiveVideo
 * looks the views up and builds the binding itself.
 */
public final class GestureFastBinding {
  // @id/fast_backward_text
  public final RelativeLayout viewFastProgressBack;

  // @id/fast_forward_text
  public final RelativeLayout viewFastProgressForward;

  public final ImageView forwardBtn;

  public final View placeholder;

  public final ImageView rewindBtn;

  public final View startPause;

  public final TextView tvFastProgressBack;

  public final TextView tvFastProgressForward;

  public final ConstraintLayout viewFastProgress;

  /**
   * Nothing is looked up or checked here; each argument is stored as given, so a null view stays
   * null in the binding.
   */
  public GestureFastBinding(RelativeLayout viewFastProgressBack, RelativeLayout viewFastProgressForward,
      ImageView forwardBtn, View placeholder, ImageView rewindBtn, View startPause,
      TextView tvFastProgressBack, TextView tvFastProgressForward, ConstraintLayout viewFastProgress) {
    this.viewFastProgressBack = viewFastProgressBack;
    this.viewFastProgressForward = viewFastProgressForward;
    this.forwardBtn = forwardBtn;
    this.placeholder = placeholder;
    this.rewindBtn = rewindBtn;
    this.startPause = startPause;
    this.tvFastProgressBack = tvFastProgressBack;
    this.tvFastProgressForward = tvFastProgressForward;
    this.viewFastProgress = viewFastProgress;
  }
}
