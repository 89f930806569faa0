/*
 * Immutable holder that pairs a result value with a message and a boxed code, which may be null.
 */
package unnamed;

public final class StatusResult {

    public final Object value;
    public final String message;
    public final Integer code;

    public StatusResult(Object value, String message, Integer code) {
        this.value = value;
        this.message = message;
        this.code = code;
    }
}
