/*
 * Supplies the production endpoints by delegating each getter to a GlobalServerConfig and passing
 * URLs through onServer. onServer reads the system property on every call, so setting or clearing
 * it takes effect on the next lookup.
 */
package unnamed;

/**
 * The production environment (server type 0), the one AppUrlHelper.getCurrentServer() hands out:
 * the hosts of GlobalServerConfig. The system property app.server.url (for instance
 * http://127.0.0.1:40123) points every host at that one server instead; the paths stay.
 */
public final class DefaultEndpoints extends AppConfig {
    /** The setting naming the server that stands for all hosts. */
    public static final String SERVER_URL_PROPERTY = "app.server.url";

    private final GlobalServerConfig hosts = new GlobalServerConfig();

    public DefaultEndpoints() {
        super(0);
    }

    /** The URL with its scheme and host swapped for the configured server, when one is set. */
    public static String onServer(String url) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // A url with no scheme separator is returned unchanged, as there is no host to replace.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        // The search starts past the "://", so the scheme's slashes are not taken for the path;
        // when no slash follows the host, only the server part is kept.
        int pathStart = url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    @Override
    public String getApiGatewayBaseUrl() {
        return onServer(hosts.getApiGatewayBaseUrl());
    }

    @Override
    public String getAudienceUrl() {
        return onServer(hosts.getAudienceUrl());
    }

    @Override
    public String getChatbotWidgetUrl() {
        return onServer(hosts.getChatbotWidgetUrl());
    }

    @Override
    public String getChatbotQuotaUrl() {
        return onServer(hosts.getChatbotQuotaUrl());
    }

    @Override
    public String getRedemptionCodeInfoUrl() {
        return onServer(hosts.getRedemptionCodeInfoUrl());
    }

    @Override
    public String getTbExpiredUrl() {
        return onServer(hosts.getTbExpiredUrl());
    }

    @Override
    public String getCdnBaseUrl() {
        return onServer(hosts.getCdnBaseUrl());
    }

    @Override
    public String getPartnerActivateUrl() {
        return onServer(hosts.getPartnerActivateUrl());
    }

    @Override
    public String getGuestLoginUrl() {
        return onServer(hosts.getGuestLoginUrl());
    }

    @Override
    public int getDeviceType() {
        // The device type and the product ids are taken from GlobalServerConfig as they are,
        // without going through onServer.
        return hosts.getDeviceType();
    }

    @Override
    public String getProductIdAd() {
        return hosts.getProductIdAd();
    }

    @Override
    public String getProductIdAdPromo() {
        return hosts.getProductIdAdPromo();
    }

    @Override
    public String getProductIdAe() {
        return hosts.getProductIdAe();
    }

    @Override
    public String getProductIdAePromo() {
        return hosts.getProductIdAePromo();
    }

    @Override
    public String getSubUrl() {
        return onServer(hosts.getSubUrl());
    }

    @Override
    public String getAuthUrl() {
        return onServer(hosts.getAuthUrl());
    }

    @Override
    public String getUmcUrl() {
        return onServer(hosts.getUmcUrl());
    }

    @Override
    public String getPaymentProxyUrl() {
        return onServer(hosts.getPaymentProxyUrl());
    }

    @Override
    public String getWebBaseUrl() {
        return onServer(hosts.getWebBaseUrl());
    }
}
