/*
 * Holds three lookup tables that turn constants of ad SDK enums into small case numbers starting
 * at 1, for switch statements over swipe direction, AdChoices placement and native media aspect
 * ratio. Each table is indexed by an enum constant's ordinal() and is filled once, in the static
 * initializer, before any switch can read it.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public abstract class AdSwitchMaps {
   public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection;
   public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdChoicesPlacement;
   public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeMediaAspectRatio;

   static {
      // Each array is sized by values().length so every ordinal of the enum fits; slots of
      // constants not listed below stay 0, which matches no case number.
      int[] directions = new int[NativeAd.SwipeGestureDirection.values().length];
      // Each assignment sits in its own try so that a constant missing from the enum at run time,
      // which throws NoSuchFieldError, only leaves its own slot at 0 instead of failing the whole
      // class initialization.
      try {
         directions[NativeAd.SwipeGestureDirection.RIGHT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         directions[NativeAd.SwipeGestureDirection.LEFT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         directions[NativeAd.SwipeGestureDirection.UP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         directions[NativeAd.SwipeGestureDirection.DOWN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection = directions;
      int[] placements = new int[AdChoicesPlacement.values().length];
      try {
         placements[AdChoicesPlacement.TOP_LEFT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         placements[AdChoicesPlacement.TOP_RIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         placements[AdChoicesPlacement.BOTTOM_RIGHT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         placements[AdChoicesPlacement.BOTTOM_LEFT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdChoicesPlacement = placements;
      // Example: looking up PORTRAIT reads the slot at PORTRAIT.ordinal() and gets 4, whatever
      // position PORTRAIT has among the enum's constants.
      int[] aspectRatios = new int[NativeAd.NativeMediaAspectRatio.values().length];
      try {
         aspectRatios[NativeAd.NativeMediaAspectRatio.UNKNOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         aspectRatios[NativeAd.NativeMediaAspectRatio.ANY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         aspectRatios[NativeAd.NativeMediaAspectRatio.LANDSCAPE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         aspectRatios[NativeAd.NativeMediaAspectRatio.PORTRAIT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         aspectRatios[NativeAd.NativeMediaAspectRatio.SQUARE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeMediaAspectRatio = aspectRatios;
   }
}
