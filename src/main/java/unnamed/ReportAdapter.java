/*
 * Adds no behaviour; its constructor passes one static call's result to the superclass.
 */
package unnamed;

public final class ReportAdapter extends ads_mobile_sdk.iu0 {
    public ReportAdapter() {
        super(ads_mobile_sdk.o7.g());
    }
}
