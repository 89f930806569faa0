/*
 * Extracts a SessionToken from the bundle nested under the media session token key, by reading the
 * ParcelImpl stored under "a" and returning its h field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class SessionTokenBundles {
    public static SessionToken fromBundle(Bundle imp) {
        try {
            Bundle b = imp.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (b == null) {
                return null;
            }
            b.setClassLoader(SessionTokenBundles.class.getClassLoader());
            Parcelable p = b.getParcelable("a");
            if (p instanceof ParcelImpl) {
                return (SessionToken) ((ParcelImpl) p).h;
            }
            throw new IllegalArgumentException("Invalid parcel");
        } catch (RuntimeException e) {
            // Any RuntimeException, including the "Invalid parcel" error thrown for a
            // non-ParcelImpl value, becomes a null result.
            return null;
        }
    }
}
