/*
 * Gives ad activity content a fixed setup: attach builds a fresh LinearLayout, makes it the
 * activity's content view and only then lets a subclass fill it through populateLayout.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class AdActivityLayout implements AdActivityContent {
  @Override
  public final void attach(AdActivity adActivity) {
    LinearLayout linearLayout = new LinearLayout(adActivity);
    adActivity.setContentView(linearLayout);
    populateLayout(adActivity, linearLayout);
  }

  public abstract void populateLayout(AdActivity adActivity, LinearLayout linearLayout);
}
