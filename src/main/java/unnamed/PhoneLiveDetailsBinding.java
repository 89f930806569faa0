/*
 * Holds one layout's views as final fields, so callers reach them without repeated lookups. The
 * constructor only stores what it is given and checks nothing, so a null passed in stays null.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of the view_live_details_phone layout. PhoneLiveDetailsView looks the views up and
 * builds the binding itself.
 */
public final class PhoneLiveDetailsBinding {
  /**
   * The root is private, and getRoot is the only way to reach it.
   */
  private final RelativeLayout rootView;

  public final ImageButton buttonClose;

  public final ImageView imgClassification;

  public final ImageView imgLive;

  public final TextView tvClassification;

  public final TextView tvDescribe;

  public final TextView tvNum;

  public final TextView tvOther;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final LinearLayout viewClassification;

  /**
   * Arguments follow the field order. Callers building this by hand must keep that order, because
   * the run of TextView parameters can be swapped without any compile error.
   */
  public PhoneLiveDetailsBinding(RelativeLayout rootView, ImageButton buttonClose,
      ImageView imgClassification, ImageView imgLive, TextView tvClassification, TextView tvDescribe,
      TextView tvNum, TextView tvOther, TextView tvTime, TextView tvTitle,
      LinearLayout viewClassification) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imgClassification = imgClassification;
    this.imgLive = imgLive;
    this.tvClassification = tvClassification;
    this.tvDescribe = tvDescribe;
    this.tvNum = tvNum;
    this.tvOther = tvOther;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewClassification = viewClassification;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }
}
