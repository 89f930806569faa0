/*
 * Builds a single shared default configuration at class load from a key type, a message value kind
 * and a default value.
 */
package unnamed;

public abstract class MessageConfigHolder {
	public static final ads_mobile_sdk.dn1 defaultConfig;

	static {
		KeyType keyType = ads_mobile_sdk.cs3.d;
		FieldKind valueKind = ads_mobile_sdk.cs3.MESSAGE;
		ads_mobile_sdk.pp defaultValue = ads_mobile_sdk.pp.o();
		defaultConfig = new ads_mobile_sdk.dn1(keyType, valueKind, defaultValue);
	}
}
