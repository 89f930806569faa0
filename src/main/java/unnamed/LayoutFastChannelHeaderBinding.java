/*
 * Wraps an already inflated layout_fast_channel_header view: bind finds the required back_button
 * child and pairs it with the root. The root is cast to LinearLayout, so bind must be given the
 * layout's own root view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallelio.pad.R;

/**
 * View binding of the layout_fast_channel_header layout, included as @id/header in
 * activity_fast_channel_live.
 */
public final class LayoutFastChannelHeaderBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  private LayoutFastChannelHeaderBinding(LinearLayout rootView, ImageView backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When back_button is absent, the id's resource name goes into the message passed to
   * ErrorUtils.fail and bind returns null instead of a binding with a missing view.
   */
  public static LayoutFastChannelHeaderBinding bind(View rootView) {
    int id = R.id.back_button;
    ImageView backButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
    if (backButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      ErrorUtils.fail("Missing required view with ID: ".concat(missingId));
      return null;
    }
    return new LayoutFastChannelHeaderBinding((LinearLayout) rootView, backButton);
  }
}
