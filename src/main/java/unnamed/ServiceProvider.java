/*
 * Supplies a primary and a secondary service object from the ads SDK.
 */
package unnamed;

public interface ServiceProvider {
    ads_mobile_sdk.j71 getPrimaryService();
    ads_mobile_sdk.on2 getSecondaryService();
}
