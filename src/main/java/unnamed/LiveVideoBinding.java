/*
 * Holds the video_live views as final fields, set once by the public constructor. Included
 * sub-layouts (the back button and the two gesture overlays) appear as their own bindings. There
 * is no lookup or missing-view check here, unlike the bind-style bindings: the caller passes views
 * it has already found, and whatever it passes is stored as given.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * View binding of the video_live layout. LiveVideo looks the views up and builds the binding
 * itself.
 */
public final class LiveVideoBinding {
  /**
   * The layout's root; only getRoot exposes it.
   */
  private final RelativeLayout rootView;

  /**
   * The included back button, held as its own binding.
   */
  public final BackButtonBinding backBtn;

  /**
   * The brightness gesture overlay, held as a nested binding.
   */
  public final GestureBrightnessBinding viewGestureBrightness;

  /**
   * The seek gesture overlay, held as a nested binding.
   */
  public final GestureFastBinding viewGestureFast;

  public final ImageView ivChangeScreen;

  public final TextView liveTag;

  public final ImageButton pauseBtn;

  public final TextView playingEpisode;

  public final TextView playingSeries;

  public final RelativeLayout rlContainer;

  public final LinearLayout shareBtn;

  public final ImageView subtitleBtn;

  public final TextView tvEpisode;

  public final TextView tvInterval;

  public final TextView tvSeries;

  /**
   * The player surface itself.
   */
  public final MyVideoView video;

  public final LinearLayout viewBack;

  /**
   * The control layer that holds the pause, subtitle and share controls.
   */
  public final RelativeLayout viewControl;

  public final LinearLayout viewEpgSelect;

  public final LinearLayout viewSubtitleBtn;

  /**
   * Each argument is stored in the field of the same name, in the same order; none is checked for
   * null.
   */
  public LiveVideoBinding(RelativeLayout rootView, BackButtonBinding backBtn,
      GestureBrightnessBinding viewGestureBrightness, GestureFastBinding viewGestureFast,
      ImageView ivChangeScreen, TextView liveTag, ImageButton pauseBtn, TextView playingEpisode,
      TextView playingSeries, RelativeLayout rlContainer, LinearLayout shareBtn, ImageView subtitleBtn,
      TextView tvEpisode, TextView tvInterval, TextView tvSeries, MyVideoView video,
      LinearLayout viewBack, RelativeLayout viewControl, LinearLayout viewEpgSelect,
      LinearLayout viewSubtitleBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.viewGestureBrightness = viewGestureBrightness;
    this.viewGestureFast = viewGestureFast;
    this.ivChangeScreen = ivChangeScreen;
    this.liveTag = liveTag;
    this.pauseBtn = pauseBtn;
    this.playingEpisode = playingEpisode;
    this.playingSeries = playingSeries;
    this.rlContainer = rlContainer;
    this.shareBtn = shareBtn;
    this.subtitleBtn = subtitleBtn;
    this.tvEpisode = tvEpisode;
    this.tvInterval = tvInterval;
    this.tvSeries = tvSeries;
    this.video = video;
    this.viewBack = viewBack;
    this.viewControl = viewControl;
    this.viewEpgSelect = viewEpgSelect;
    this.viewSubtitleBtn = viewSubtitleBtn;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }
}
