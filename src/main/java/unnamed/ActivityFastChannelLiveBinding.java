/*
 * inflate builds the layout's view tree and hands its root to bind. bind looks up the eight
 * children in a fixed order and returns a binding holding them all, or reports the first missing
 * id through ErrorUtils.fail. The header child is kept as its own nested binding built from the
 * found view, and the root is exposed only through getRoot.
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
 * View binding of the activity_fast_channel_live layout (FastChannelLiveActivity).
 */
public final class ActivityFastChannelLiveBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final LinearLayout collapsingContent;

  public final LayoutFastChannelHeaderBinding header;

  public final LiveVideo liveVideo;

  public final LinearLayout epgHeader;

  public final TextView seriesText;

  public final TextView episodeText;

  public final LiveEPGView liveEpg;

  private ActivityFastChannelLiveBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      LinearLayout collapsingContent, LayoutFastChannelHeaderBinding header, LiveVideo liveVideo,
      LinearLayout epgHeader, TextView seriesText, TextView episodeText, LiveEPGView liveEpg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingContent = collapsingContent;
    this.header = header;
    this.liveVideo = liveVideo;
    this.epgHeader = epgHeader;
    this.seriesText = seriesText;
    this.episodeText = episodeText;
    this.liveEpg = liveEpg;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityFastChannelLiveBinding inflate(LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the root's own layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityFastChannelLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the view afterwards still returns the layout's root, not the
    // parent. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_fast_channel_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFastChannelLiveBinding bind(View rootView) {
    int id;
    // id names the first required view that is missing
    missingId: {
      // break missingId leaves the block at the first null lookup. It skips the later views and
      // the return, and lands on the failure path.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewUtils.findChildViewById(id, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_content;
      LinearLayout collapsingContent = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (collapsingContent == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View, since the header is checked for presence before its own binding
      // class binds it.
      View headerView = ViewUtils.findChildViewById(id, rootView);
      if (headerView == null) {
        break missingId;
      }
      LayoutFastChannelHeaderBinding header = LayoutFastChannelHeaderBinding.bind(headerView);

      id = R.id.live_video;
      LiveVideo liveVideo = (LiveVideo) ViewUtils.findChildViewById(id, rootView);
      if (liveVideo == null) {
        break missingId;
      }

      id = R.id.epg_header;
      LinearLayout epgHeader = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (epgHeader == null) {
        break missingId;
      }

      id = R.id.series_text;
      TextView seriesText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.episode_text;
      TextView episodeText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (episodeText == null) {
        break missingId;
      }

      id = R.id.live_epg;
      LiveEPGView liveEpg = (LiveEPGView) ViewUtils.findChildViewById(id, rootView);
      if (liveEpg == null) {
        break missingId;
      }

      // The lookups do not check the root's type: a root that is not a CoordinatorLayout passes
      // them all and throws ClassCastException here.
      return new ActivityFastChannelLiveBinding((CoordinatorLayout) rootView, appBar,
          collapsingContent, header, liveVideo, epgHeader, seriesText, episodeText, liveEpg);
    }
    // getResourceName gives the full name, such as com.gallelio.pad:id/live_epg, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorUtils.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when ErrorUtils.fail returns normally; the caller then receives null.
    return null;
  }
}
