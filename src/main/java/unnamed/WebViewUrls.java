/*
 * Builds the web-view URLs for numbered pages. Most pages get either the subscription URL, with
 * area, language and platform parameters plus optional upgrade-flow extras, or a main-site or
 * default web-view URL followed by the shared query. The shared query comes from the tracking
 * helper's parameter map, with t_ppt added when a partner trigger point is set. The static block
 * reads the current server once at class load and sets lastRequestCode to -1.
 */
package unnamed;

import com.obmemex.media.data.tracking.Helper;

import java.util.Map;

public final class WebViewUrls {

   /**
    * Read once at class load. buildSubscriptionUrl calls getPlatformFlag again rather than using
    * this field.
    */
   public static final String platformFlagLabel = BaseApplication.getPlatformFlag();
   public static int lastRequestCode;

   static {
      AppUrlHelper.getCurrentServer();
      lastRequestCode = -1;
   }

   public static String appendWebViewParams(String url) {
      // The joiner is & when url already contains ?, and ? otherwise. For example, a?x=1 becomes
      // a?x=1& followed by the query, and a plain path gets ?.
      return url.contains("?") ? CommonUtils.appendToBuilder(url, "&").append(buildWebViewQuery()).toString() : CommonUtils.appendToBuilder(url, "?").append(buildWebViewQuery()).toString();
   }

   public static String appendWebViewQueryParams(String url) {
      return url.contains("?") ? CommonUtils.appendToBuilder(url, "&").append(buildWebViewQuery()).toString() : CommonUtils.appendToBuilder(url, "?").append(buildWebViewQuery()).toString();
   }

   public static String buildWebViewQuery() {
      Map<String, String> params = Helper.getInstance().getWebViewParamsMap();
      String  triggerPoint = PartnerTrackingConfig.INSTANCE.partner_trigger_point;
      // t_ppt is added only when a trigger point is set, and put replaces any t_ppt already in the
      // map.
      if (triggerPoint != null) {
         params.put("t_ppt", triggerPoint);
      }
      return Helper.mapToQueryString(params);
   }


   public static String buildSubscriptionUrl() {
      StringBuilder urlBuilder = (new StringBuilder(AppUrlHelper.getCurrentServer().getOttBaseUrl().concat("/ott/misc/webview/subscription_v2/index.php"))).append("?area_id=");
      AppSettings appSettings = AppSettings.INSTANCE;
      String url = urlBuilder.append(appSettings.area).append("&language_flag_id=").append(appSettings.currentLanguageId).append("&platform=android&platform_flag_label=").append(BaseApplication.getPlatformFlag()).toString();
      UpgradeFlowState flowState = UpgradeFlowState.INSTANCE;
      // Each extra is appended only when set: a non-empty page option, and operator or product ids
      // above zero.
      if (!StringUtils2.isEmpty(flowState.pageOption_sub2)) {
         url = CommonUtils.appendToBuilder(url, "&page_option=").append(flowState.pageOption_sub2).toString();
      }

      if (flowState.operatorId_sub2 > 0) {
         url = CommonUtils.appendToBuilder(url, "&operator_flag_id=").append(flowState.operatorId_sub2).toString();
      }

      if (flowState.productId_sub2 > 0) {
         url = CommonUtils.appendToBuilder(url, "&product_id=").append(flowState.productId_sub2).toString();
      }
      return url;
   }


   public static String buildUrlForPage(int page) {
      String url;
      // Pages 13, 3, 6, 7, 10, 11, 12 and any unlisted number give the subscription URL. Page 14
      // builds the same base with page_option=show_feature and no extras. Pages 1 and 2 use the
      // main base URL, and pages 0, 4, 5, 8, 9 and 15 use the default web-view URL, each with the
      // shared query. Page 16 adds only platform=android.
      switch (page) {
         case 13:
            return buildSubscriptionUrl();
         case 2:
            return appendWebViewParams(AppUrlHelper.getCurrentServer().getMainBaseUrl().concat("/main/app/exampleapp/plan_details?app=exampleapp"));
         case 3:
         case 6:
         case 7:
         case 10:
         case 11:
         case 12:
         default:
            return buildSubscriptionUrl();

         case 14:
            StringBuilder builder = new StringBuilder(AppUrlHelper.getCurrentServer().getOttBaseUrl().concat("/ott/misc/webview/subscription_v2/index.php")).append("?area_id=");
            AppSettings appSettings = AppSettings.INSTANCE;
            url = builder.append(appSettings.area).append("&language_flag_id=").append(appSettings.currentLanguageId).append("&platform=android&platform_flag_label=").append(BaseApplication.getPlatformFlag()).append("&page_option=show_feature").toString();
            return url;

         case 1:
            return appendWebViewParams(AppUrlHelper.getCurrentServer().getMainBaseUrl().concat("/main/examplepartner"));
         case 15:

         case 4:

         case 5:

         case 0:

         case 9:
         case 8:
            return appendWebViewParams(AppUrlHelper.getCurrentServer().getDefaultWebViewUrl());

         case 16:
            return AppUrlHelper.getCurrentServer().getPlatformPageUrl().concat("?platform=android");
      }
   }
}
