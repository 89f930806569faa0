/*
 * A stateless singleton that reads and writes a single Parcelable value on an Android Parcel,
 * using this class's class loader.
 */
package com.bitmovin.player.core.playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.base.internal.util.EnvironmentUtil;

import unnamed.WorkDebugUtils;

public final class ParcelableCodec {
    public static final ParcelableCodec INSTANCE = new ParcelableCodec();

    private ParcelableCodec() {
    }

    public Object create(Parcel parcel) {
        ClassLoader classLoader = ParcelableCodec.class.getClassLoader();
        // From build SDK 33 on, the typed readParcelable overload is used with Parcelable as the
        // required class; older builds use the untyped form.
        return EnvironmentUtil.getBuildSdkInt() >= 33 ? parcel.readParcelable(classLoader, Parcelable.class) : parcel.readParcelable(classLoader);
    }

    public Object[] newArray(int size) {
        WorkDebugUtils.throwUnsupported();
        throw null;
    }

    public void write(Object value, Parcel parcel, int flags) {
        // A value that is not Parcelable, including null, is written as a null parcelable.
        if (!(value instanceof Parcelable)) {
            value = null;
        }
        parcel.writeParcelable((Parcelable) value, flags);
    }
}
