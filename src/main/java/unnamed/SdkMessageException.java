/*
 * Exception type that only passes its message to the superclass.
 */
package unnamed;

public final class SdkMessageException extends ads_mobile_sdk.s6 {
    public SdkMessageException(String str) {
        super(str);
    }
}
