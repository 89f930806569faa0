/*
 * Static helpers that turn app events into analytics calls. Most methods get a fresh event facade
 * from TrackingDimensions2.createEventFacade() on every call and pass their arguments to one named
 * facade method, so the class holds no state. logAppLinkOpen instead fills a
 * ViuFALinkEvent.AppLinkOpen object and hands it to AnalyticsLogging. Each download method emits
 * two events for one action.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.tracking.analytics.ViuFALinkEvent;

@SuppressWarnings("UnusedDeclaration")
public final class AnalyticsEvents {
   /**
    * Each null UTM value is replaced by an empty string before it is set, so the event never
    * carries a null field; for example (null, "mail", null) is sent as ("", "mail", "").
    */
   public static void logAppLinkOpen(String utmSource, String utmMedium, String utmCampaign) {
      ViuFALinkEvent.AppLinkOpen event = new ViuFALinkEvent.AppLinkOpen();
      if (utmSource == null) {
         utmSource = "";
      }

      event.setUtm_source(utmSource);
      if (utmMedium == null) {
         utmMedium = "";
      }

      event.setUtm_medium(utmMedium);
      if (utmCampaign == null) {
         utmCampaign = "";
      }

      event.setUtm_campaign(utmCampaign);
      AnalyticsLogging.logAnalyticsEvent(event);
   }

   public static void logPdpaEvent(String option, String platform) {
      TrackingDimensions2.createEventFacade().event_pdpa(option, platform);
   }

   public static void logScreenName(String screen) {
      TrackingDimensions2.createEventFacade().event_screen_name(screen);
   }

   public static void logDeeplinkUtm(String campaign) {
      // The screen is always Screen.BACKGROUND; only the campaign comes from the caller.
      TrackingDimensions2.createEventFacade().event_deeplinkUTM(Screen.BACKGROUND, campaign);
   }

   public static void logLoginEvent() {
      // Stays "UnKnow" when no user is logged in, or when the user type code has no case below,
      // such as 4, 5 or anything above 10; otherwise type 1 gives "Email" and type 10 gives
      // "Phone".
      String loginMethod = "UnKnow";
      if (BaseApplication.userLoggedIn) {
         switch (BaseApplication.getUserInfo().getUserType()) {
         case 1:
            loginMethod = "Email";
            break;
         case 2:
            loginMethod = "Facebook";
            break;
         case 3:
            loginMethod = "Twitter";
            break;
         case 6:
            loginMethod = "Temporary";
            break;
         case 7:
            loginMethod = "Eye3";
            break;
         case 8:
            loginMethod = "Apple";
            break;
         case 9:
            loginMethod = "Google";
            break;
         case 10:
            loginMethod = "Phone";
         }
      }

      BaseApplication.getUserInfo().isNewUser();
      // Unlike logDeeplinkUtm, this passes the screen's getValue() rather than the Screen
      // constant, along with a fixed "Login" argument.
      TrackingDimensions2.createEventFacade().event_1viu_login(Screen.BACKGROUND.getValue(), loginMethod, "Login");
   }

   public static void logStaticBannerClick(String adEvent, String label) {
      TrackingDimensions2.createEventFacade().event_1viu_staticbanner_adclick(adEvent, label);
   }

   public static void logStaticBannerImpression(String adEvent, String label) {
      TrackingDimensions2.createEventFacade().event_1viu_staticbanner_adimpression(adEvent, label);
   }

   public static void logStaticBannerRequest(String adEvent, String label) {
      TrackingDimensions2.createEventFacade().event_1viu_staticbanner_adrequest(adEvent, label);
   }

   public static void logTriggerPointLogin(String loginMethod, String label) {
      TrackingDimensions2.createEventFacade().event_trigger_point_login(loginMethod, label);
   }

   public static void logDownloadPaused(Screen screen, Product_Info product) {
      // The first event gets the caller's screen unchanged; the second gets Screen.VIDEO in place
      // of Screen.VIDEO_PLAYER, and every other screen passes through. The product is serialized
      // separately for each event.
      TrackingDimensions2.createEventFacade().event_video_download_cancelled(screen, ProductJsonMapper.toJson(product));
      Screen eventScreen = screen;
      if (screen == Screen.VIDEO_PLAYER) {
         eventScreen = Screen.VIDEO;
      }

      TrackingDimensions2.createEventFacade().event_download_paused(eventScreen, ProductJsonMapper.toJson(product));
   }

   public static void logDownloadResumed(Screen screen, Product_Info product) {
      // Same two-event pattern as logDownloadPaused, with the VIDEO_PLAYER to VIDEO mapping
      // applied to the second event only.
      TrackingDimensions2.createEventFacade().event_video_download_resumed(screen, ProductJsonMapper.toJson(product));
      Screen eventScreen = screen;
      if (screen == Screen.VIDEO_PLAYER) {
         eventScreen = Screen.VIDEO;
      }

      TrackingDimensions2.createEventFacade().event_download_resumed(eventScreen, ProductJsonMapper.toJson(product));
   }

   /** The "Upgrade Entry" event: the viewer asked to upgrade from the given entry of a screen. */
   public static void trackUpgradeEntry(String screen, String entry) {
      // The entry string fills both of the last two arguments.
      TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(screen, "Upgrade Entry", entry, entry);
   }
}
