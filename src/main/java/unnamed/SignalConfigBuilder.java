/*
 * Builder over an ee2 seeded from ee2.O(). Each setter first calls b$1, then writes one field and
 * ORs a bit (0x1 for enabled, 0x4 for format, 0x8 for count) into the value read by ee2.c, storing
 * the result with ee2.d.
 */
package unnamed;

public final class SignalConfigBuilder extends ads_mobile_sdk.iu0 {
    public SignalConfigBuilder() {
        super(ads_mobile_sdk.ee2.O());
    }

    public final void setFormat(final ads_mobile_sdk.de2 de2) {
        this.b$1();
        ads_mobile_sdk.ee2.g((ads_mobile_sdk.ee2)this.b, de2.getNumber());
        // setFormat stores the enum's getNumber value, not the enum itself.
        ads_mobile_sdk.ee2.d((ads_mobile_sdk.ee2)this.b, ads_mobile_sdk.ee2.c((ads_mobile_sdk.ee2)this.b) | 0x4);
    }

    public final void setEnabled(final boolean b) {
        this.b$1();
        ads_mobile_sdk.ee2.d((ads_mobile_sdk.ee2)this.b, ads_mobile_sdk.ee2.c((ads_mobile_sdk.ee2)this.b) | 0x1);
        ads_mobile_sdk.ee2.f((ads_mobile_sdk.ee2)this.b, b);
    }

    public final void setCount(final int n) {
        this.b$1();
        ads_mobile_sdk.ee2.d((ads_mobile_sdk.ee2)this.b, ads_mobile_sdk.ee2.c((ads_mobile_sdk.ee2)this.b) | 0x8);
        ads_mobile_sdk.ee2.m((ads_mobile_sdk.ee2)this.b, n);
    }
}
