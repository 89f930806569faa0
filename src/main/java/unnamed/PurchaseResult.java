/*
 * Holds the billingResult value together with the purchases list, storing the list reference
 * itself rather than a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseResult {

    public final com.android.billingclient.api.a billingResult;
    public final List purchases;

    public PurchaseResult(com.android.billingclient.api.a billingResult, ArrayList purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }
}
