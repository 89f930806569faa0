package unnamed;

/**
 * Asks r=/api/log/user/watchTimeline for the positions kept for a product (GET ?productIds=) with
 * the user's token, and hands the answer to its callback.
 */
public final class WatchTimelineTask implements Runnable {
    private final WatchTimelineCallback callback;
    private final String url;

    public WatchTimelineTask(WatchTimelineCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
        try {
            callback.onResponse(response == null || !response.response.isSuccessful() ? null : response.getBodyText());
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
