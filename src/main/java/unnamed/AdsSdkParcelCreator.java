/*
 * Reads a safe-parcel payload into an ads_mobile_sdk.cu0 and creates typed arrays of that class
 * for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdsSdkParcelCreator implements Parcelable.Creator {
   @Override // android.os.Parcelable.Creator
   public final Object createFromParcel(Parcel parcel) {
      // validateObjectHeader returns the offset where this object's data ends, so the loop stops
      // there and does not read into later data.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String readString = null;
      String readString2 = null;
      int i = 0;
      // Fields can appear in any order; each header's id picks the target: id 1 is the int and ids
      // 2 and 3 are the two strings. Any other id is skipped, and a missing field keeps its
      // default of 0 or null.
      while (parcel.dataPosition() < end) {
         int readHeader = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(readHeader);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, readHeader);
               } else {
                  readString2 = SafeParcelReader.createString(parcel, readHeader);
               }
            } else {
               readString = SafeParcelReader.createString(parcel, readHeader);
            }
         } else {
            i = SafeParcelReader.readInt(parcel, readHeader);
         }
      }
      // Checks that the reads stopped exactly at the end offset taken from the header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ads_mobile_sdk.cu0(i, readString, readString2);
   }

   @Override // android.os.Parcelable.Creator
   public final Object[] newArray(int i) {
      return new ads_mobile_sdk.cu0[i];
   }
}
