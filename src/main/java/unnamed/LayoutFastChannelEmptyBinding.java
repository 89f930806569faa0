/*
 * Wraps an already inflated layout_fast_channel_empty view: bind looks up its one required child,
 * empty_view, and pairs it with the root. The root is cast to LinearLayout, so bind must be given
 * the layout's own root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

/**
 * View binding of the layout_fast_channel_empty layout, included as @id/empty_layout in
 * fragment_fast_channel_live.
 */
public final class LayoutFastChannelEmptyBinding {
  private final LinearLayout rootView;

  public final TextView emptyView;

  private LayoutFastChannelEmptyBinding(LinearLayout rootView, TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When empty_view is absent, the id's resource name goes into the message passed to
   * ErrorUtils.fail and bind returns null, so a caller gets no binding with a missing view.
   */
  public static LayoutFastChannelEmptyBinding bind(View rootView) {
    int id = R.id.empty_view;
    TextView emptyView = (TextView) ViewUtils.findChildViewById(id, rootView);
    if (emptyView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      ErrorUtils.fail("Missing required view with ID: ".concat(missingId));
      return null;
    }
    return new LayoutFastChannelEmptyBinding((LinearLayout) rootView, emptyView);
  }
}
