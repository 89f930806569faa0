/*
 * Client-side binder proxy that sends one request object and a callback binder to a remote service
 * in a single synchronous transaction. The binder and interface descriptor passed to the
 * constructor go to the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdsProxy extends ads_mobile_sdk.cp implements RemoteCallbackInterface {
    public AdsProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final void transactWithCallback(ads_mobile_sdk.rg0 request, ads_mobile_sdk.wi3 callback) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(b);
        int none = ConstantsHolder.NONE;
        // Writes 1 before the request, the standard marker for a non-null parcelable. The remote
        // side must read in this same order.
        parcelObtain.writeInt(1);
        request.writeToParcel(parcelObtain, 0);
        parcelObtain.writeStrongBinder(callback);
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            // Code 8 must match the remote stub's code for this call. readException rethrows any
            // exception the service reported.
            this.a.transact(8, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
        } finally {
            parcelObtain.recycle();
            parcelObtain2.recycle();
        }
    }
}
