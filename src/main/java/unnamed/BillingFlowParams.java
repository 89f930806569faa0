/*
 * Holds the inputs for a purchase flow and checks them in a builder.
 * BillingFlowParamsBuilder.build requires a non-empty product list with no null entries, logging
 * through Logger3 and returning null otherwise. It then copies the account id and reads the first
 * product's JSON to set hasPackageName. It turns the OldPurchaseInfoBuilder into an
 * OldPurchaseInfo when its checks pass, and wraps the product list with zzbt. OldPurchaseInfo and
 * ProductDetailsParams are plain carriers filled from their builders.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzbt;

import java.util.ArrayList;

public final class BillingFlowParams {
    public String accountId;
    public OldPurchaseInfo oldPurchaseInfo;
    public ArrayList productDetailsList;
    public zzbt productDetailsParams;
    public boolean hasPackageName;

    public static final class BillingFlowParamsBuilder {
        public String accountId;
        public ArrayList productDetailsParamsList;
        public OldPurchaseInfo.OldPurchaseInfoBuilder oldPurchaseInfoBuilder;

        /**
         * Bad input gives a null result rather than an exception, so callers must check what comes
         * back.
         */
        public final BillingFlowParams build() {
            boolean hasProducts = (this.productDetailsParamsList != null) && !this.productDetailsParamsList.isEmpty();
            if (!hasProducts) {
                Logger3.log("Details of the products must be provided.");
                return null;
            }
            // A single null entry rejects the whole list; for example, a null at index 2 of three
            // entries returns null before any object is built.
            if (this.productDetailsParamsList != null) {
                int size = this.productDetailsParamsList.size();
                for (int i = 0; i < size; i++) {
                    if (this.productDetailsParamsList.get(i) == null) {
                        Logger3.log("ProductDetailsParams cannot be null.");
                        return null;
                    }
                }
            }
            BillingFlowParams billingFlowParams = new BillingFlowParams();
            // Only the first entry's productDetails.json is read; a missing packageName key makes
            // optString return "", so hasPackageName is false. Each entry is assumed to be a
            // ProductDetailsParams.
            billingFlowParams.hasPackageName = hasProducts && !((ProductDetailsParams) this.productDetailsParamsList.get(0)).productDetails.json.optString("packageName").isEmpty();
            billingFlowParams.accountId = accountId;
            // oldPurchaseInfoBuilder is dereferenced without a null check, so it must be set
            // before build is called.
            OldPurchaseInfo.OldPurchaseInfoBuilder optPb = this.oldPurchaseInfoBuilder;
            // No external transaction id is ever set here, so its checks always see an empty value.
            boolean hasOldPurchase = !TextUtils.isEmpty(optPb.purchaseToken) || !TextUtils.isEmpty(null);
            boolean noExternalTransactionId = TextUtils.isEmpty(null);
            OldPurchaseInfo info = null;
            if (hasOldPurchase && !noExternalTransactionId) {
                Logger3.log("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            } else if (!optPb.hasExternalTransactionId && !hasOldPurchase && noExternalTransactionId) {
                Logger3.log("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            } else {
                // Only the token and replacement mode are copied; hasExternalTransactionId matters
                // solely in letting an empty token reach this branch.
                info = new OldPurchaseInfo();
                info.purchaseToken = optPb.purchaseToken;
                info.replacementMode = optPb.replacementMode;
            }
            billingFlowParams.oldPurchaseInfo = info;
            billingFlowParams.productDetailsList = new ArrayList();
            // build has already returned for a null or empty list, so zzj is the branch taken
            // here.
            zzbt array = (productDetailsParamsList != null) ? zzbt.zzj(productDetailsParamsList) : zzbt.zzk();
            billingFlowParams.productDetailsParams = array;
            return billingFlowParams;
        }
    }


    public static final class OldPurchaseInfo {
        public String purchaseToken;
        public int replacementMode;

        public OldPurchaseInfo() {
        }

        public static final class OldPurchaseInfoBuilder {
            public String purchaseToken;
            public boolean hasExternalTransactionId;
            public int replacementMode;
        }

    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(final ProductDetailsParamsBuilder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class ProductDetailsParamsBuilder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
