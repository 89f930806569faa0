/*
 * AppConfig for environment id 1 that returns fixed endpoint addresses and test plan codes. Every
 * getter returns a literal, the class holds no state of its own, and it passes 0 to the AppConfig
 * constructor.
 */
package unnamed;

public final class QaEnvironmentConfig3 extends AppConfig {
    @Override
    public final String getApiGatewayUrl() {
        return "https://api-gateway.qa.example";
    }

    @Override
    public final String getAudienceUrl() {
        // Unlike the other base addresses here, this one ends in a versioned path with a trailing
        // slash.
        return "https://audience.qa.example/api/v1/";
    }

    @Override
    public final String getChatbotUrl() {
        return "https://chatbot-dev.example/assistantCommonWidget";
    }

    @Override
    public final String getChatbotQuotaUrl() {
        // The query string is already started, so any further parameter must be appended with an
        // ampersand.
        return "https://chatbot-api-dev.example/v1/custom/client/quota?token=YOUR_CHATBOT_TOKEN";
    }

    @Override
    public final String getRedemptionCodeInfoUrl() {
        return "https://cdn-main.example/main/v1/redemption/get_redemption_code_info";
    }

    @Override
    public final String getTbExpiredUrl() {
        // The event is selected by a query parameter rather than by a path.
        return "http://www.streaming.example/ott/apptoweb/index.php?event=tbexpired";
    }

    @Override
    public final String getCdnUrl() {
        return "https://cdn-static.example";
    }

    @Override
    public final String getAisActivateUrl() {
        return "https://cdn-main.example/main/app/client/partner_activate";
    }

    @Override
    public final String getGuestLoginUrl() {
        return "https://cdn-main.example/main/app/client/guest_login";
    }

    @Override
    public final int getEnvironmentId() {
        return 1;
    }

    @Override
    public final String getPlanCodeTest() {
        // Each plan code has a payment variant that inserts _P before _TEST, for example
        // HK100001011AD_TEST and HK100001011AD_P_TEST. The annual codes end the base in AE instead
        // of AD.
        return "HK100001011AD_TEST";
    }

    @Override
    public final String getPlanCodePaymentTest() {
        return "HK100001011AD_P_TEST";
    }

    @Override
    public final String getPlanCodeAnnualTest() {
        return "HK100001011AE_TEST";
    }

    @Override
    public final String getPlanCodeAnnualPaymentTest() {
        return "HK100001011AE_P_TEST";
    }

    @Override
    public final String getSubscriptionUrl() {
        return "https://sub.qa.example";
    }

    @Override
    public final String getAuthUrl() {
        return "https://auth.qa.example";
    }

    @Override
    public final String getUmcUrl() {
        return "https://umc.qa.example";
    }

    @Override
    public final String getPaymentProxyUrl() {
        return "https://web.qa.example/ott/misc/webview/payment/proxy_app.php";
    }

    @Override
    public final String getBaseUrl() {
        return "https://web.qa.example";
    }

    public QaEnvironmentConfig3() {
        super(0);
    }
}
