package unnamed;

import android.widget.RelativeLayout;

/**
 * View binding of the back_button layout, included as @id/back_btn in video_live. LiveVideo looks
 * the view up and builds the binding itself.
 */
public final class BackButtonBinding {
  private final RelativeLayout rootView;

  public BackButtonBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }
}
