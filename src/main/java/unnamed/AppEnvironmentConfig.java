/*
 * Supplies one environment's fixed settings to AppConfig: service endpoints, a retry count,
 * subscription product ids and staging hosts. Every getter returns a constant except
 * paymentProxyUrl, which picks its host from the current country code each time it is called.
 */
package unnamed;

public final class AppEnvironmentConfig extends AppConfig {

	public AppEnvironmentConfig() {
		super(0);
	}

	@Override
	public final String apiGatewayUrl() {
		return "https://api-gateway.streaming.example";
	}

	@Override
	public final String audienceUrl() {
		return "https://audience.streaming.example/api/v1/";
	}

	@Override
	public final String chatbotUrl() {
		return "https://chatbot-dev.assistant.example/assistantCommonWidget";
	}

	@Override
	public final String chatbotQuotaUrl() {
		return "https://chatbot-api-dev.assistant.example/v1/custom/app/quota?token=YOUR_CHATBOT_TOKEN";
	}

	@Override
	public final String redemptionCodeInfoUrl() {
		return "https://cdn.streaming.example/main/v1/redemption/get_redemption_code_info";
	}

	@Override
	public final String tbExpiredUrl() {
		return "http://www.streaming.example/ott/apptoweb/index.php?event=tbexpired";
	}

	@Override
	public final String cdnBaseUrl() {
		return "https://cdn.streaming.example";
	}

	@Override
	public final String activateUrl() {
		return "https://cdn.streaming.example/main/app/service/partner_activate";
	}

	@Override
	public final String guestLoginUrl() {
		return "https://cdn.streaming.example/main/app/service/guest_login";
	}

	@Override
	public final int retryCount() {
		return 3;
	}

	@Override
	public final String subscriptionProductIdAd() {
		// Each promo id below is the matching base id with "_P" appended, so HK100001011AD pairs
		// with HK100001011AD_P and HK100001011AE with HK100001011AE_P.
		return "HK100001011AD";
	}

	@Override
	public final String subscriptionProductIdAdPromo() {
		return "HK100001011AD_P";
	}

	@Override
	public final String subscriptionProductIdAe() {
		return "HK100001011AE";
	}

	@Override
	public final String subscriptionProductIdAePromo() {
		return "HK100001011AE_P";
	}

	@Override
	public final String stagingSubscriptionUrl() {
		// The staging getters, stagingBaseUrl included, return fixed hosts that do not depend on
		// country.
		return "https://stag-sub.staging.example";
	}

	@Override
	public final String stagingAuthUrl() {
		return "https://stag-auth.staging.example";
	}

	@Override
	public final String stagingUmcUrl() {
		return "https://stag-umc.staging.example";
	}

	@Override
	public final String paymentProxyUrl() {
		// Evaluated on every call, so a country change takes effect at once. With countryCode "EG"
		// the host comes from AppUrlHelper.getWebDomain() and the path stays the same. Any other
		// value selects the fixed host, and so does null, because the literal's equals returns
		// false for it.
		return "EG".equals(AppSettings.INSTANCE.countryCode)
				? "https://" + AppUrlHelper.getWebDomain() + "/ott/misc/webview/payment/proxy_app.php"
				: "https://www.streaming.example/ott/misc/webview/payment/proxy_app.php";
	}

	@Override
	public final String stagingBaseUrl() {
		return "https://stag.staging.example";
	}
}
