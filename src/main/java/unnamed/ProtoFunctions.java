/*
 * Groups three separate helpers: a key-id builder, a CurveFunction that takes the already-seen
 * campaigns from an impression list, and a supplier returning PredefinedAeadParameters.g().
 */
package unnamed;

import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

public final class ProtoFunctions implements CurveFunction, TinkBugException.ThrowingSupplier {
    /**
     * Concatenates str, i, str2, i2 and str3 in that order; for example (1, 2, "k", "_", "") gives
     * "k1_2".
     */
    public static String getKeyId(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    @Override
    public Object apply(Object obj) {
        return ((CampaignImpressionList) obj).getAlreadySeenCampaignsList();
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return PredefinedAeadParameters.g();
    }
}
