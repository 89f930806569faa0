/*
 * Supplies the QA environment's configuration to AppConfig: base, payment, auth, subscription,
 * messaging, audience and gateway endpoints, CDN and redemption endpoints, chatbot endpoints, four
 * test product codes and a retry count. Each getter returns a fixed literal and reads no state, so
 * results never change between calls.
 */
package unnamed;

public final class QaEnvironmentConfig2 extends AppConfig {

    @Override
    public final String getBaseUrl() {
        return "https://qa.example";
    }

    @Override
    public final String getPaymentProxyUrl() {
        return "https://qa.example/ott/misc/webview/payment/proxy.php";
    }

    @Override
    public final String getUmcUrl() {
        return "https://umc.qa.example";
    }

    @Override
    public final String getAuthUrl() {
        return "https://auth.qa.example";
    }

    @Override
    public final String getSubscriptionUrl() {
        return "https://sub.qa.example";
    }

    @Override
    public final String getAdTestProductCode() {
        // The four test product codes share one prefix and differ only by the AD or AE part and an
        // optional P marker for premium.
        return "HK100001011AD_TEST";
    }

    @Override
    public final String getAdPremiumTestProductCode() {
        return "HK100001011AD_P_TEST";
    }

    @Override
    public final String getAeTestProductCode() {
        return "HK100001011AE_TEST";
    }

    @Override
    public final String getAePremiumTestProductCode() {
        return "HK100001011AE_P_TEST";
    }

    @Override
    public final int getRetryCount() {
        // A fixed retry count of 5 for this environment.
        return 5;
    }

    @Override
    public final String getGuestLoginUrl() {
        return "https://cdn-main.example/main/app/guest_login";
    }

    @Override
    public final String getPartnerActivateUrl() {
        return "https://cdn-main.example/main/app/partner_activate";
    }

    @Override
    public final String getCdnUrl() {
        return "https://cdn-assets.example";
    }

    @Override
    public final String getTbExpiredUrl() {
        return "http://www.streaming.example/ott/apptoweb/index.php?event=tbexpired";
    }

    @Override
    public final String getRedemptionCodeInfoUrl() {
        return "https://cdn-main.example/main/v1/redemption/get_redemption_code_info";
    }

    @Override
    public final String getChatbotQuotaUrl() {
        return "https://chatbot-api-dev.vendor.example/v1/custom/app/quota?token=YOUR_CHATBOT_TOKEN";
    }

    @Override
    public final String getChatbotWidgetUrl() {
        return "https://chatbot-dev.vendor.example/assistantCommonWidget";
    }

    @Override
    public final String getAudienceApiUrl() {
        // Unlike the other base addresses, this one ends in a version path with a trailing slash.
        return "https://audience.qa.example/api/v1/";
    }

    @Override
    public final String getUmcGatewayUrl() {
        return "https://gateway.qa.example";
    }

    public QaEnvironmentConfig2() {
        // Passes 0 to the AppConfig constructor; its meaning is defined by AppConfig.
        super(0);
    }
}
