// Stand-in for Zendesk Support's UploadResponse: the token a later ticket names an uploaded file by.
package zendesk.support;

public class UploadResponse {
    private final String token;

    UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
