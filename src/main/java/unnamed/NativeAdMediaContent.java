/*
 * Exposes a native ad's media through the MediaContent interface. Every accessor reads the asset
 * holder returned by o() on the stored ad. Video values are read under the video state's lock f.
 * The second constructor stores a MediaContentSource in the same field that the accessors cast to
 * InternalNativeAd.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaContent;

public final class NativeAdMediaContent implements MediaContent {
   public final Object nativeAd;

   public NativeAdMediaContent(InternalNativeAd nativeAd) {
      nativeAd.getClass();
      this.nativeAd = nativeAd;
   }

   public final InternalNativeAd a() {
      return (InternalNativeAd) this.nativeAd;
   }

   /**
    * Returns the first usable ratio in this order: the asset field s if nonzero, then the video
    * state's h, then the intrinsic size of drawable b, then the media size, then the main image's
    * d and e, and finally that image's drawable. It returns 0 when none applies.
    */
   public float getAspectRatio() {
      ads_mobile_sdk.we1 adAssets = ((InternalNativeAd) this.nativeAd).o();
      ads_mobile_sdk.it1 assets = adAssets.a;
      float ratio = assets.s;
      if (ratio == 0.0F) {
         ads_mobile_sdk.bz0 videoState = assets.l;
         if (videoState != null) {
            float videoRatio;
            synchronized(videoState.f) {
               videoRatio = videoState.h;
            }

            return videoRatio;
         }

         Drawable image = adAssets.b;
         float width;
         int height;
         if (image != null) {
            // Drawables report -1 when they have no intrinsic size, so no ratio can be formed.
            if (image.getIntrinsicWidth() == -1 || image.getIntrinsicHeight() == -1) {
               return 0.0F;
            }
            width = (float)image.getIntrinsicWidth();
            height = image.getIntrinsicHeight();
         } else {
            ads_mobile_sdk.cy0 media = assets.j;
            if (media != null) {
               ads_mobile_sdk.cr3 size = media.e();
               int sizeHeight = size.c;
               // For example, a 1280 by 720 media size gives about 1.78. A height of 0 or less
               // falls through to the main image.
               if (sizeHeight > 0) {
                  return (float)size.b / sizeHeight;
               }
            }

            ads_mobile_sdk.zf1 mainImage = assets.f;
            Float imageRatio;
            if (mainImage != null) {
               int imageWidth = mainImage.d;
               float computedRatio;
               int imageHeight;
               if (imageWidth != -1 && (imageHeight = mainImage.e) != -1) {
                  computedRatio = (float)imageWidth / imageHeight;
               } else {
                  computedRatio = 0.0F;
               }

               imageRatio = computedRatio;
            } else {
               imageRatio = null;
            }

            // A ratio of 0, for example from a zero width, also falls through to the drawable.
            if (imageRatio != null && imageRatio.floatValue() != 0.0F) {
               return imageRatio;
            }

            ads_mobile_sdk.zf1 fallbackImage = assets.f;
            if (fallbackImage == null) {
               return 0.0F;
            }

            Drawable drawable = fallbackImage.a;
            if (drawable == null || drawable.getIntrinsicWidth() == -1 || drawable.getIntrinsicHeight() == -1) {
               return 0.0F;
            }
            width = (float)drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
         }

         return width / height;
      } else {
         return ratio;
      }
   }

   public float getCurrentTime() {
      // Returns 0 when the ad has no video state.
      ads_mobile_sdk.bz0 videoState = ((InternalNativeAd) this.nativeAd).o().a.l;
      if (videoState != null) {
         float currentTime;
         synchronized(videoState.f) {
            currentTime = videoState.g;
         }

         return currentTime;
      } else {
         return 0.0F;
      }
   }

   public float getDuration() {
      ads_mobile_sdk.bz0 videoState = ((InternalNativeAd) this.nativeAd).o().a.l;
      if (videoState != null) {
         float duration;
         synchronized(videoState.f) {
            duration = videoState.c;
         }

         return duration;
      } else {
         return 0.0F;
      }
   }

   public boolean getHasVideoContent() {
      return ((InternalNativeAd) this.nativeAd).o().e;
   }

   public Drawable getMainImage() {
      ads_mobile_sdk.we1 adAssets = ((InternalNativeAd) this.nativeAd).o();
      // Prefers the image set through setMainImage, then the main image asset's drawable, and
      // otherwise returns null.
      Drawable image = adAssets.c;
      if (image == null) {
         ads_mobile_sdk.zf1 mainImage = adAssets.a.f;
         if (mainImage != null) {
            return mainImage.a;
         }

         image = null;
      }

      return image;
   }

   public VideoController getVideoController() {
      return ((InternalNativeAd) this.nativeAd).o().d;
   }

   public void setMainImage(Drawable image) {
      ads_mobile_sdk.we1 adAssets = ((InternalNativeAd) this.nativeAd).o();
      // Both fields are written: b feeds getAspectRatio and c feeds getMainImage.
      adAssets.b = image;
      adAssets.c = image;
   }

   public NativeAdMediaContent(MediaContentSource source) {
      this.nativeAd = source;
   }
}
