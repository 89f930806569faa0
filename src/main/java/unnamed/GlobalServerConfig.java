/*
 * Supplies the endpoints, device type and product identifiers for one server setup by overriding
 * AppConfig's getters, almost all with constant values. Only the payment proxy and web base URLs
 * vary. Each reads the current country code from AppSettings on every call and, for "EG", builds
 * its host from AppUrlHelper's web domain instead of the fixed host. Their results can therefore
 * differ between calls if the settings or the web domain change in between.
 */
package unnamed;

public final class GlobalServerConfig extends AppConfig {
  @Override
  public final String getApiGatewayBaseUrl() {
      return "https://api-gateway-global.streaming.example";
  }

  @Override
  public final String getAudienceUrl() {
      return "https://audience.streaming.example/api/v1/";
  }

  @Override
  public final String getChatbotWidgetUrl() {
      return "https://chatbot-prod.assistant.example/assistantCommonWidget";
  }

  @Override
  public final String getChatbotQuotaUrl() {
      return "https://chatbot-api.assistant.example/v1/custom/streaming/quota?token=YOUR_CHATBOT_TOKEN";
  }

  @Override
  public final String getRedemptionCodeInfoUrl() {
      return "https://cdn.streaming.example/main/v1/redemption/get_redemption_code_info";
  }

  @Override
  public final String getTbExpiredUrl() {
      return "http://www.streaming.example/ott/apptoweb/index.php?event=tbexpired";
  }

  @Override
  public final String getCdnBaseUrl() {
      return "https://cdn.streaming.example";
  }

  @Override
  public final String getPartnerActivateUrl() {
      return "https://cdn.streaming.example/main/app/streaming/partner_activate";
  }

  @Override
  public final String getGuestLoginUrl() {
      return "https://cdn.streaming.example/main/app/streaming/guest_login";
  }

  @Override
  public final int getDeviceType() {
      return 0;
  }

  @Override
  public final String getProductIdAd() {
      return "HK100001011AD";
  }

  @Override
  public final String getProductIdAdPromo() {
      return "HK100001011AD_P";
  }

  @Override
  public final String getProductIdAe() {
      return "HK100001011AE";
  }

  @Override
  public final String getProductIdAePromo() {
      return "HK100001011AE_P";
  }

  @Override
  public final String getSubUrl() {
      return "https://sub.streaming.example";
  }

  @Override
  public final String getAuthUrl() {
      return "https://auth.streaming.example";
  }

  @Override
  public final String getUmcUrl() {
      return "https://umc-global.streaming.example";
  }

  @Override
  public final String getPaymentProxyUrl() {
      // Comparing on the literal keeps a null country code from throwing; null simply takes the
      // fixed branch below.
      if ("EG".equals(AppSettings.INSTANCE.countryCode)) {
          StringBuilder sb = new StringBuilder("https://");
          sb.append(AppUrlHelper.getWebDomain());
          // This path is the same one used in the fixed fallback, so the two branches differ only
          // in host.
          sb.append("/ott/misc/webview/payment/proxy_1streaming.php");
          return sb.toString();
      }
      return "https://www.streaming.example/ott/misc/webview/payment/proxy_1streaming.php";
  }

  @Override
  public final String getWebBaseUrl() {
      // Uses the same country check as getPaymentProxyUrl, and both branches return only scheme
      // and host, with no trailing slash.
      if ("EG".equals(AppSettings.INSTANCE.countryCode)) {
          StringBuilder sb = new StringBuilder("https://");
          sb.append(AppUrlHelper.getWebDomain());
          return sb.toString();
      }
      return "https://www.streaming.example";
  }

  public GlobalServerConfig() {
      super(0);
  }
}
