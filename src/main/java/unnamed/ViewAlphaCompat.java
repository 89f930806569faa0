/*
 * Gets and sets a view's alpha, preferring the transition alpha API and falling back to plain
 * alpha. The first NoSuchMethodError clears the static useTransitionAlpha flag, so every instance
 * uses plain alpha from then on.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public class ViewAlphaCompat {

  public static boolean useTransitionAlpha = true;
  public static Field cachedField;
  public static boolean cachedFieldLookedUp;

  public float getViewAlpha(View v) {
    if (useTransitionAlpha) {
      try {
        return TransitionAlphaApi.getTransitionAlpha(v);
      } catch (NoSuchMethodError e) {
        // The call then falls through to plain getAlpha below.
        useTransitionAlpha = false;
      }
    }
    return v.getAlpha();
  }

  public void setViewAlpha(View v, float alpha) {
    if (useTransitionAlpha) {
      try {
        TransitionAlphaApi.setTransitionAlpha(v, alpha);
        return;
      } catch (NoSuchMethodError e) {
        useTransitionAlpha = false;
      }
    }
    v.setAlpha(alpha);
  }

  public static final class TransitionAlphaApi {

    public static float getTransitionAlpha(View view) {
      return view.getTransitionAlpha();
    }

    public static void setTransitionAlpha(View view, float alpha) {
      view.setTransitionAlpha(alpha);
    }
  }
}
