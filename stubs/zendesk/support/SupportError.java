// Part of the Zendesk Support stand-in: the error a provider reports to its callback.
package zendesk.support;

import unnamed.HttpErrorResponse;

final class SupportError implements HttpErrorResponse {
    private final int status;
    private final String reason;
    private final String message;

    SupportError(int status, String reason, String message) {
        this.status = status;
        this.reason = reason;
        this.message = message;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    /**
     * Fixed empty in this stub; a real error response carries the request URL and the server's
     * response body.
     */
    @Override
    public String getResponseBody() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }
}
