/*
 * Supplies one fixed set of configuration values through the AppConfig overrides. Every getter
 * returns a constant endpoint string, product code or platform number. Nothing is computed, so
 * repeated calls always return equal values, and code reading the config through AppConfig sees
 * these values whenever this subclass is the instance in use.
 */
package unnamed;

public final class DevEnvironmentConfig extends AppConfig {
    @Override
    public final String getApiGatewayUrl() {
        return "https://dev-eks-api-gateway.stage-portal.example";
    }

    @Override
    public final String getAudienceUrl() {
        return "https://dev-audience.stage-portal.example/api/v1/";
    }

    @Override
    public final String getChatbotUrl() {
        return "https://chatbot-dev.chat-vendor.example/assistantCommonWidget";
    }

    @Override
    public final String getChatbotQuotaUrl() {
        return "https://web-api-chatbot-ms-dev.eks-dev.chat-vendor.example/v1/custom/app/quota?token=CHATBOT_TOKEN_PLACEHOLDER";
    }

    @Override
    public final String getRedemptionCodeUrl() {
        // The redemption, partner-activate and guest-login endpoints share one API host, which
        // differs from the host family used by the gateway, audience, subscription, auth and UMC
        // endpoints.
        return "https://cdn-api.example/main/v1/redemption/get_redemption_code_info";
    }

    @Override
    public final String getTbExpiredUrl() {
        return "http://www.streaming-app.example/ott/apptoweb/index.php?event=tbexpired";
    }

    @Override
    public final String getCdnUrl() {
        return "https://cdn-static.example";
    }

    @Override
    public final String getPartnerActivateUrl() {
        return "https://cdn-api.example/main/app/client/partner_activate";
    }

    @Override
    public final String getGuestLoginUrl() {
        return "https://cdn-api.example/main/app/client/guest_login";
    }

    @Override
    public final int getPlatformId() {
        // The platform identifier is a plain int. No mapping from numbers to platforms is made
        // here.
        return 2;
    }

    @Override
    public final String getProductCodeMonthly() {
        // The four product codes follow one pattern: monthly and annual differ in the letter
        // before the suffix, and each promo variant inserts a _P segment before _TEST.
        return "HK100001011AD_TEST";
    }

    @Override
    public final String getProductCodePromo() {
        return "HK100001011AD_P_TEST";
    }

    @Override
    public final String getProductCodeAnnual() {
        return "HK100001011AE_TEST";
    }

    @Override
    public final String getProductCodeAnnualPromo() {
        return "HK100001011AE_P_TEST";
    }

    @Override
    public final String getSubscriptionUrl() {
        return "https://dev-sub.stage-portal.example";
    }

    @Override
    public final String getAuthUrl() {
        return "https://dev-auth.stage-portal.example";
    }

    @Override
    public final String getUmcUrl() {
        return "https://dev-umc.stage-portal.example";
    }

    @Override
    public final String getPaymentProxyUrl() {
        return "https://www.stage-portal.example/ott/misc/webview/payment/proxy.php";
    }

    @Override
    public final String getWebBaseUrl() {
        return "https://www.stage-portal.example";
    }

    /**
     * Passes 0 to the AppConfig constructor. What that argument selects is decided in AppConfig.
     */
    public DevEnvironmentConfig() {
        super(0);
    }
}
