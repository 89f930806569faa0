/*
 * Builds and shows a popup dialog for the current info line, either an ad or an article, sized
 * from a stored screen width, and records tracking data when it appears. The static currentDialog
 * field stops a second popup while one is showing: show returns early in that case, sets the field
 * just before showing, and the dismiss listener and close click clear it. For ad lines, the detail
 * button and the image both log a click and open adLink in a viewing activity; article lines get a
 * share action instead. showOnDemand and showOnFocus read the info line from shared window state,
 * show a toast when there is none, and pass a tab-specific source code that the ad analytics use.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.controller.InfoLine;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAAdEvent;
import com.gallelio.tracking.bean.AdGTMBean;
import com.gallelio.tracking.bean.VideoGTMBean;

public final class InfoLineDialog {
   /**
    * Holds the dialog that show last displayed. While it is still showing, a new show call does
    * nothing; it is cleared on dismiss or close.
    */
   public static Dialog currentDialog;

   public static void show(BaseActivity context, InfoLine infoLine, boolean fullScreen, int source) {
      Dialog shownDialog = currentDialog;
      if(shownDialog != null && shownDialog.isShowing()) {
         return;
      }

      int[] screenSize = BaseApplication.getScreenSize();
      // A stored width takes priority; the measured screen width is used only when nothing is
      // stored under this key.
      int screenWidth = PreferenceStore.getInt("sp_screean_width", ResourceUtils.getScreenWidth());
      int height = screenSize[1];
      // This reads the same key with screenWidth as its fallback, so the height here always ends
      // up equal to screenWidth.
      if(DeviceUtils.isEnabled()) {
         height = PreferenceStore.getInt("sp_screean_width", screenWidth);
      } else if(!fullScreen) {
         // The non-full-screen height is 9/16 of the 17/24 share of the width, truncated at each
         // step. For example, a width of 1920 gives 1360 and then 765 pixels.
         height = screenWidth * 17 / 24;
         height = height * 9 / 16;
      }

      Dialog dialog = new Dialog(context, R.style.info_line_window_dialog);
      View root = ResourceUtils.inflate(R.layout.info_line_window);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ResourceUtils.dpToPx(290), height);
      dialog.setContentView(root, layoutParams);
      // Tapping outside does not dismiss the dialog, so the close area is the intended way out.
      dialog.setCanceledOnTouchOutside(false);
      View adView = root.findViewById(R.id.viewAdvertisment);
      ImageView imageView = root.findViewById(R.id.iv_win);
      TextView nameView = root.findViewById(R.id.tv_name);
      TextView contentView = root.findViewById(R.id.tv_win);
      TextView detailButton = root.findViewById(R.id.btn_detail);
      RelativeLayout closeLayout = root.findViewById(R.id.rl_close);
      RelativeLayout shareLayout = root.findViewById(R.id.rl_share);
      // Ads get the detail button and a clickable image, articles get sharing.
      if(infoLine.isAd) {
         adView.setVisibility(View.VISIBLE);
         detailButton.setVisibility(View.VISIBLE);
         detailButton.setText(infoLine.adTag);
         shareLayout.setVisibility(View.GONE);
         detailButton.setOnClickListener(clicked -> onDetailClick(context, infoLine, source));
         imageView.setOnClickListener(clicked -> onImageClick(context, infoLine, source));
      } else {
         adView.setVisibility(View.GONE);
         detailButton.setVisibility(View.GONE);
         shareLayout.setVisibility(View.VISIBLE);
      }

      ImageLoader.load(imageView, infoLine.imageUrl);
      nameView.setText(infoLine.name);
      contentView.setText(Html.fromHtml(infoLine.contentText));
      // Html.fromHtml renders the markup, and the link movement method makes links inside it
      // respond to taps.
      contentView.setMovementMethod(LinkMovementMethod.getInstance());
      closeLayout.setOnClickListener(clicked -> onCloseClick(infoLine, dialog));
      shareLayout.setOnClickListener(clicked -> onShareClick(infoLine));
      Window window = dialog.getWindow();
      // If there is no window, size, animation and position are left to the content layout params
      // set above.
      if(window != null) {
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.width = ResourceUtils.dpToPx(290);
         attributes.height = height;
         attributes.windowAnimations = R.style.infoLineDialogAnimation;
         window.setAttributes(attributes);
         // Full screen pins to the right; otherwise top-left, and x puts the dialog's right edge
         // at 17/24 of the width.
         if(fullScreen) {
            window.setGravity(Gravity.RIGHT);
         } else {
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            // For example, a width of 1920 and 290dp equal to 580px give x = 1360 - 580 = 780.
            window.getAttributes().x = screenWidth * 17 / 24 - ResourceUtils.dpToPx(290);
         }
      }

      dialog.setOnDismissListener(dialogInterface -> {
         // The field is cleared only if it still points at this dialog, so a newer dialog's
         // reference is not wiped.
         if(currentDialog == dialog) {
            currentDialog = null;
         }
         onDismissed(context, fullScreen);
      });
      // These dimensions are set before the show events below, so those events carry the article
      // id and title.
      TrackingDimensions2.setDimensionInt(Dimension.INFOLINE_ARTICLE_ID, infoLine.focusId);
      TrackingDimensions2.setDimensionString(Dimension.INFOLINE_TITLE, infoLine.name);
      if(infoLine.isAd) {
         TrackingDimensions2.setDimensionString(Dimension.LEAD_IN_LANDING, infoLine.adLink);
         TrackingDimensions2.createEventFacade().event_infoLineAdShow();
         String name = infoLine.name;
         String adLink = infoLine.adLink;
         VideoGTMBean bean = GtmBeanFactory.getBean(source);
         // The source's bean gets an ad bean on first use, which is then overwritten field by
         // field on every ad impression.
         if(bean.getInfoLineAd() == null) {
            bean.setInfoLineAd(new AdGTMBean());
         }

         AdGTMBean infoLineAd = bean.getInfoLineAd();
         if(infoLineAd != null) {
            // Fields the info line does not supply are blanked. The title and URLs come from the
            // line, with null turned into an empty string, and the format is fixed to "infoline".
            infoLineAd.setAdSystem("");
            infoLineAd.setAdDuration(0);
            infoLineAd.setAdWidth("");
            infoLineAd.setAdHeight("");
            infoLineAd.setAdId("");
            infoLineAd.setAdTitle(name == null ? "" : name);
            infoLineAd.setAdRequestUrl(adLink == null ? "" : adLink);
            infoLineAd.setAdUrl(adLink == null ? "" : adLink);
            infoLineAd.setAdSpaceId("");
            infoLineAd.setAdFormat("infoline");
         }

         AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.infoLineAdsImpression(source));
      } else {
         TrackingDimensions2.createEventFacade().screen_showInfoline();
      }

      // This is assigned right before show so the guard at the top sees this dialog from now on.
      currentDialog = dialog;
      dialog.show();
   }

   /**
    * Logs the ad click to both trackers, then opens adLink with an ACTION_VIEW intent started from
    * the host activity.
    */
   private static void onDetailClick(BaseActivity context, InfoLine infoLine, int source) {
      TrackingDimensions2.createEventFacade().event_infoLineAdDetailClick();
      AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.infoLineAdsClick(source));
      Uri uri = Uri.parse(infoLine.adLink);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      context.startActivity(intent);
   }

   /**
    * Does the same work as the detail button, so tapping the ad image counts as a detail click.
    */
   private static void onImageClick(BaseActivity context, InfoLine infoLine, int source) {
      TrackingDimensions2.createEventFacade().event_infoLineAdDetailClick();
      AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.infoLineAdsClick(source));
      Uri uri = Uri.parse(infoLine.adLink);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      context.startActivity(intent);
   }

   /**
    * Logs a close event only for ads. dismiss also runs the dismiss listener, which restores
    * system UI for full-screen dialogs.
    */
   private static void onCloseClick(InfoLine infoLine, Dialog dialog) {
      if(infoLine.isAd) {
         TrackingDimensions2.createEventFacade().event_infoLineAdDetailClosed();
      }

      dialog.dismiss();
      currentDialog = null;
   }

   private static void onShareClick(InfoLine infoLine) {
      ShareHelper.shareText(infoLine.shareUrl);
   }

   /**
    * Runs after every dismissal. For full-screen dialogs it hides the system UI again, since the
    * dialog may have brought it back.
    */
   private static void onDismissed(BaseActivity context, boolean fullScreen) {
      boolean enabled = DeviceUtils.isEnabled();
      if(enabled) {
         // fails fast on a missing activity
         context.getClass();
      }

      if(fullScreen) {
         ContextTracker.hideSystemUiAfterDialog(context);
      }

   }

   /**
    * Shows the current info line with the on-demand tab's source code, letting the caller choose
    * full screen or windowed.
    */
   public static void showOnDemand(BaseActivity context, boolean fullScreen) {
      InfoLine infoLine = ContentWindowState.INSTANCE.currentInfoLine;
      if(infoLine == null) {
         ResourceUtils.showToast(ResourceUtils.getString(R.string.no_focus));
      } else {
         if(DeviceUtils.isEnabled()) {
            // fails fast on a missing activity
            context.getClass();
         }

         show(context, infoLine, fullScreen, DiscoverTab.DEMAND.getSource());
      }
   }

   /**
    * Like showOnDemand, but always full screen and tagged with the focus tab's source code.
    */
   public static void showOnFocus(BaseActivity context) {
      InfoLine infoLine = ContentWindowState.INSTANCE.currentInfoLine;
      if(infoLine == null) {
         ResourceUtils.showToast(ResourceUtils.getString(R.string.no_focus));
      } else {
         if(DeviceUtils.isEnabled()) {
            // fails fast on a missing activity
            context.getClass();
         }

         show(context, infoLine, true, DiscoverTab.FOCUS.getSource());
      }
   }
}
