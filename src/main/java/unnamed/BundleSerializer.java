/*
 * Turns a start time and a list of extractors into bytes: BundleConverter maps the list to Bundles
 * stored under "c", the time goes under "d", and the Bundle is marshalled through a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class BundleSerializer {
  public static byte[] serializeToBytes(long startTimeUs, ImmutableList extractors) {
    ArrayList<Bundle> bundles = Lists.toArrayList(extractors, new BundleConverter());
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("c", bundles);
    bundle.putLong("d", startTimeUs);
    Parcel parcel = Parcel.obtain();
    parcel.writeBundle(bundle);
    byte[] data = parcel.marshall();
    // The Parcel is recycled only after marshall has copied out its bytes.
    parcel.recycle();
    return data;
  }
}
