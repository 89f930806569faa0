/*
 * Exposes the status, reason, message, body, URL and retry hint of a failed HTTP response.
 */
package unnamed;

public interface HttpErrorResponse {

    String getReason();

    int getStatus();

    String getMessage();

    boolean isRetryable();

    @Deprecated
    boolean isTimeout();

    String getResponseBody();

    String getUrl();
}
