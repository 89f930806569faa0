/*
 * Builds one shared default dn1 at class load from the cs3 message d, its MESSAGE field type and
 * the registry from h6.o().
 */
package unnamed;

public abstract class AdSdkDefaults {
    public static final ads_mobile_sdk.dn1 defaultConfig;

    static {
        ProtoMessage message = ads_mobile_sdk.cs3.d;
        ProtoFieldType fieldType = ads_mobile_sdk.cs3.MESSAGE;
        ads_mobile_sdk.h6 registry = ads_mobile_sdk.h6.o();
        defaultConfig = new ads_mobile_sdk.dn1(message, fieldType, registry);
    }
}
