/*
 * Subclass that adds no members, so instances behave like the parent type.
 */
package unnamed;

public final class AdSdkEmptyComponent extends ads_mobile_sdk.jl {
}
