package unnamed;

/**
 * Gives the text of a request body as it is posted: the JSON text itself, sent with the JSON
 * content type.
 */
public final class RequestBodyEncoder {
    private RequestBodyEncoder() {
    }

    public static String encode(String body) {
        return body;
    }
}
