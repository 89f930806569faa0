package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The server's error codes the app knows, by key. */
public final class ErrorCodeRegistry {
    public static final Map<String, ErrorCode> errorCodes = new HashMap<>();

    private ErrorCodeRegistry() {
    }

    /** One known error code and its message. */
    public static final class ErrorCode {
        public String code;
        public String message;
    }
}
