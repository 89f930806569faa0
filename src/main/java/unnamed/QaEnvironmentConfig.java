/*
 * AppConfig variant whose methods return fixed values for one environment: gateway, auth,
 * subscription, payment and chatbot endpoints, service IDs and the environment id 4. Nothing is
 * computed or read at runtime, so each value can change only by editing the literal that returns
 * it.
 */
package unnamed;

public final class QaEnvironmentConfig extends AppConfig {
    public QaEnvironmentConfig() {
        // The 0 is passed to the AppConfig constructor unchanged.
        super(0);
    }

    @Override
    public final String getApiGatewayUrl() {
        return "https://qaauto-api-gateway.example";
    }

    @Override
    public final String getAudienceApiUrl() {
        return "https://qa-audience.example/api/v1/";
    }

    @Override
    public final String getChatbotWidgetUrl() {
        return "https://chatbot-dev.example/assistantCommonWidget";
    }

    @Override
    public final String getChatbotQuotaUrl() {
        return "https://chatbot-api-dev.example/v1/custom/app/quota?token=YOUR_CHATBOT_TOKEN";
    }

    @Override
    public final String getRedemptionCodeInfoUrl() {
        // This path repeats the payment base URL as a separate literal, as do the partner-activate
        // and guest-login URLs.
        return "https://cdn.example/payment_auto_qa/main/v1/redemption/get_redemption_code_info";
    }

    @Override
    public final String getTrialExpiredUrl() {
        return "https://qa.example/ott/apptoweb/index.php?event=tbexpired";
    }

    @Override
    public final String getPaymentBaseUrl() {
        // Changing this base does not update the redemption, partner-activate or guest-login URLs,
        // because each one holds the full address.
        return "https://cdn.example/payment_auto_qa";
    }

    @Override
    public final String getPartnerActivateUrl() {
        return "https://cdn.example/payment_auto_qa/main/app/ott/partner_activate";
    }

    @Override
    public final String getGuestLoginUrl() {
        return "https://cdn.example/payment_auto_qa/main/app/ott/guest_login";
    }

    @Override
    public final int getEnvironmentId() {
        // Returns 4, distinct from any value other AppConfig subclasses might return.
        return 4;
    }

    /**
     * The four service ID getters each return their own fixed string, and none of them depends on
     * another.
     */
    @Override
    public final String getServiceIdAd() {
        return "YOUR_SERVICE_ID_AD_TEST";
    }

    @Override
    public final String getServiceIdAdP() {
        return "YOUR_SERVICE_ID_AD_P_TEST";
    }

    @Override
    public final String getServiceIdAe() {
        return "YOUR_SERVICE_ID_AE_TEST";
    }

    @Override
    public final String getServiceIdAeP() {
        return "YOUR_SERVICE_ID_AE_P_TEST";
    }

    @Override
    public final String getSubscriptionUrl() {
        return "https://qaauto-sub.example";
    }

    @Override
    public final String getAuthUrl() {
        return "https://qaauto-auth.example";
    }

    @Override
    public final String getUmcUrl() {
        return "https://qaauto-umc.example";
    }

    @Override
    public final String getPaymentProxyUrl() {
        // Shares its host with the trial-expired URL, but the two are separate literals.
        return "https://qa.example/ott/misc/webview/payment/proxy.php";
    }

    @Override
    public final String getBaseUrl() {
        return "https://qaauto.example";
    }
}
