/*
 * Inflates fragment_fast_channel_live and resolves its required children by id in a fixed order.
 * Any lookup that comes back null stops the bind and reports that view's resource name through
 * ErrorUtils.fail. The root must be a CoordinatorLayout. The included empty layout is wrapped by
 * its own binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gallelio.pad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.dratatix.tv.lib.view.live.LiveEPGView;
import com.dratatix.tv.lib.view.live.video.LiveVideo;

/**
 * View binding of the fragment_fast_channel_live layout (FastChannelLiveFragment).
 */
public final class FragmentFastChannelLiveBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final LinearLayout collapsingToolbar;

  public final LiveVideo liveVideo;

  public final TextView seriesName;

  public final TextView episodeNumber;

  public final View divider;

  public final LiveEPGView epgView;

  /**
   * This is the nested binding of the included layout, not a View.
   */
  public final LayoutFastChannelEmptyBinding emptyLayout;

  private FragmentFastChannelLiveBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      LinearLayout collapsingToolbar, LiveVideo liveVideo, TextView seriesName, TextView episodeNumber,
      View divider, LiveEPGView epgView, LayoutFastChannelEmptyBinding emptyLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.liveVideo = liveVideo;
    this.seriesName = seriesName;
    this.episodeNumber = episodeNumber;
    this.divider = divider;
    this.epgView = epgView;
    this.emptyLayout = emptyLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentFastChannelLiveBinding inflate(LayoutInflater inflater) {
    // With no parent the layout is inflated detached.
    return inflate(inflater, null, false);
  }

  public static FragmentFastChannelLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, by the
    // line below; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_fast_channel_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFastChannelLiveBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // id names the first required view that is missing
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewUtils.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      LinearLayout collapsingToolbar = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.live_video;
      LiveVideo liveVideo = (LiveVideo) ViewUtils.findChildViewById(id, rootView);
      if (liveVideo == null) {
        break missingId;
      }

      id = R.id.series_name;
      TextView seriesName = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (seriesName == null) {
        break missingId;
      }

      id = R.id.episode_number;
      TextView episodeNumber = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewUtils.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.epg_view;
      LiveEPGView epgView = (LiveEPGView) ViewUtils.findChildViewById(id, rootView);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Looked up as a plain View and then wrapped by LayoutFastChannelEmptyBinding.bind.
      View emptyLayoutView = ViewUtils.findChildViewById(id, rootView);
      if (emptyLayoutView == null) {
        break missingId;
      }
      LayoutFastChannelEmptyBinding emptyLayout = LayoutFastChannelEmptyBinding.bind(emptyLayoutView);

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentFastChannelLiveBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, liveVideo, seriesName, episodeNumber, divider, epgView, emptyLayout);
    }
    // getResourceName gives the "package:id/name" form, which is easier to read in the message
    // than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorUtils.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if ErrorUtils.fail returns.
    return null;
  }
}
