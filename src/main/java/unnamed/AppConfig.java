package unnamed;

/**
 * One server environment: the hosts its subclasses name (GlobalServerConfig, DefaultEndpoints) and
 * the URLs the app builds on them. serverType is the key ServerSettingFragment lists and
 * AppUrlHelper compares against SP_CURRENT_SERVER_TYPE.
 */
public abstract class AppConfig {
    public final int serverType;

    public AppConfig(int serverType) {
        this.serverType = serverType;
    }

    public int getServerType() {
        return serverType;
    }

    // The hosts of the environment. None of them ends with a slash except the audience URL.

    public abstract String getApiGatewayBaseUrl();

    public abstract String getAudienceUrl();

    public abstract String getChatbotWidgetUrl();

    public abstract String getChatbotQuotaUrl();

    public abstract String getRedemptionCodeInfoUrl();

    public abstract String getTbExpiredUrl();

    public abstract String getCdnBaseUrl();

    public abstract String getPartnerActivateUrl();

    public abstract String getGuestLoginUrl();

    public abstract int getDeviceType();

    public abstract String getProductIdAd();

    public abstract String getProductIdAdPromo();

    public abstract String getProductIdAe();

    public abstract String getProductIdAePromo();

    public abstract String getSubUrl();

    public abstract String getAuthUrl();

    public abstract String getUmcUrl();

    public abstract String getPaymentProxyUrl();

    public abstract String getWebBaseUrl();

    // The API host under the names its callers use.

    public String getBaseUrl() {
        return getApiGatewayBaseUrl();
    }

    public String baseUrl() {
        return getApiGatewayBaseUrl();
    }

    public String getApiHost() {
        return getApiGatewayBaseUrl();
    }

    public String getApiBaseUrl() {
        return getApiGatewayBaseUrl();
    }

    public String getCurrentServer() {
        return getApiGatewayBaseUrl();
    }

    // Pages and files on the web and CDN hosts.

    public String getServerUrl() {
        return getWebBaseUrl();
    }

    public String getFileServer() {
        return getWebBaseUrl();
    }

    public String getOttBaseUrl() {
        return getWebBaseUrl();
    }

    /** The web API folder: getApiBase() + "/misc/..." is a page under /ott. */
    public String getApiBase() {
        return getWebBaseUrl() + "/ott";
    }

    /** The CDN host; its callers add /main/... paths. */
    public String getMainBaseUrl() {
        return getCdnBaseUrl();
    }

    public String getWebUrl() {
        return getWebBaseUrl() + "/ott/web/login/index.php";
    }

    public String getDefaultWebViewUrl() {
        return getWebBaseUrl() + "/ott/misc/webview/index.php";
    }

    public String getPlatformPageUrl() {
        return getWebBaseUrl() + "/ott/misc/webview/platform/index.php";
    }

    public String getRedeemUrl() {
        return getWebBaseUrl() + "/ott/misc/webview/redeem/index.php";
    }

    public String getGuestRedeemUrl() {
        return getWebBaseUrl() + "/ott/misc/webview/redeem/guest.php";
    }

    public String getSubscriptionUrl() {
        return getSubUrl();
    }

    public String getRedeemCodeUrl() {
        return getRedemptionCodeInfoUrl();
    }

    public String getChatbotVendorQuotaUrl() {
        return getChatbotQuotaUrl();
    }

    /** The "to be expired" page; it already carries a query string. */
    public String toUrl() {
        return getTbExpiredUrl();
    }

    // Endpoints of the API host that the user tasks call without a path of their own.

    public String getCategoryProductUrl() {
        return getApiGatewayBaseUrl() + "/api/mobile?r=/category/product";
    }

    public String getFollowUrl() {
        return getApiGatewayBaseUrl() + "/api/user/bookmark";
    }

    public String getUserFollowUrl() {
        return getApiGatewayBaseUrl() + "/api/user/bookmark";
    }

    public String getFollowDeleteUrl() {
        return getApiGatewayBaseUrl() + "/api/user/bookmark";
    }

    public String getUserHistoryUrl() {
        return getApiGatewayBaseUrl() + "/api/user/history";
    }

    public String getHistoryDeleteUrl() {
        return getApiGatewayBaseUrl() + "/api/user/history";
    }
}
