/*
 * Implements three unrelated callback interfaces, each method a one-line forward. accept hands an
 * in-app messaging response to InAppMessageStreamManager.h. fromBundle rebuilds a player position
 * through Player.PositionInfo.a. serializeParameters passes ML-DSA parameters to
 * MlDsaProtoSerialization.f.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.MlDsaParameters;
import com.google.crypto.tink.signature.internal.MlDsaProtoSerialization;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import java.security.GeneralSecurityException;

import kotlin.KotlinNothingValueException;

public final class CampaignBundleAdapter implements CompletionHandler, ParametersSerializer.ParametersSerializationFunction, Bundleable.Creator {
    /**
     * Never returns normally; every call throws KotlinNothingValueException.
     */
    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }

    @Override
    public void accept(Object response) {
        // An argument of any other type throws ClassCastException at the cast.
        InAppMessageStreamManager.h((FetchEligibleCampaignsResponse) response);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return Player.PositionInfo.a(bundle);
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Parameters of any other kind fail the cast with ClassCastException before serialization
        // starts.
        return MlDsaProtoSerialization.f((MlDsaParameters) parameters);
    }
}
