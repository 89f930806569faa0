/*
 * Builder subclass whose setValue calls b$1, then hands b and the value's getNumber() to w01.c.
 */
package unnamed;

public final class MessageBuilder extends ads_mobile_sdk.iu0 {
    public MessageBuilder() {
        super(ads_mobile_sdk.w01.d());
    }

    public final void setValue(ads_mobile_sdk.v01 value) {
        b$1();
        ads_mobile_sdk.w01.c((ads_mobile_sdk.w01) this.b, value.getNumber());
    }
}
