package unnamed;

/**
 * Absolute URLs of the API host of the current server, from a path such as
 * "/api/mobile?r=/vod/detail" or "/api/config".
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String path) {
        return AppUrlHelper.getCurrentServer().getBaseUrl() + path;
    }
}
