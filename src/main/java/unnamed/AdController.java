/*
 * Contract for an ad unit: id, event listener, load and dispose.
 */
package unnamed;

public interface AdController {
    String getAdUnitId();

    void setEventListener(ads_mobile_sdk.c01 eventListener);

    void load();

    void dispose();
}
