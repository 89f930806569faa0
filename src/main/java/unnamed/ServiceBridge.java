/*
 * One class that implements four unrelated callback interfaces, with each method forwarding to a
 * single library or helper call, plus a static string helper.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

public final class ServiceBridge implements DoubleTransform, OnSuccessListener, Bundleable.Creator, TinkBugException.ThrowingSupplier {
    /**
     * The separator is appended after both strings, not between them: ("a", "b", ',') gives "ab,".
     */
    public static String joinWithSeparator(String s1, String s2, char separator) {
        return new StringBuilder(s1).append(s2).append(separator).toString();
    }

    @Override // unnamed.DoubleTransform
    public double apply2(double value) {
        float[] values = LookupTable.values;
        // The result is whatever interpolate returns for the input against LookupTable.table.
        return LookupTable.interpolate(LookupTable.table, value);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Restoring a rating from a Bundle is delegated to PercentageRating.b.
        return PercentageRating.b(bundle);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return PredefinedSignatureParameters.e();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // The success result is cast to String, and a result of another type throws
        // ClassCastException.
        FirebaseInAppMessaging.b((String) obj);
    }
}
