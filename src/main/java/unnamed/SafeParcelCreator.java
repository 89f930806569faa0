/*
 * Rebuilds an nl2 from a parcel in the safe-parcel layout. It reads the object header, then walks
 * each field header up to the recorded end, keeping fields 1 to 3 and skipping any other id.
 * Finally it checks that the parcel ended where expected.
 */
package unnamed;

import ads_mobile_sdk.nl2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        byte[] bArr = null;
        int i2 = 0;
        // Fields absent from the parcel keep their defaults: 0 for ids 1 and 3, and null for the
        // byte array of id 2.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                bArr = SafeParcelReader.createByteArray(parcel, readHeader);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                i2 = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Argument order differs from field order: the id 2 bytes come first, then the id 1 and id
        // 3 ints.
        return new nl2(bArr, i, i2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new nl2[i];
    }
}
