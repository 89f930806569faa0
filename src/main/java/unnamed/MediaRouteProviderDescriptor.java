/*
 * Immutable description of a media route provider: its route descriptors and whether it supports
 * dynamic group routes. fromBundle rebuilds one from a Bundle, and toString reports the routes and
 * whether all of them are valid.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouteProviderDescriptor {
    public final List<MediaRouteDescriptor> routes;
    public final boolean supportsDynamicGroupRoute;

    public MediaRouteProviderDescriptor(boolean supportsDynamicGroupRoute, ArrayList arrayList) {
        // A null list becomes the shared empty list, so routes is never null.
        this.routes = arrayList == null ? Collections.EMPTY_LIST : arrayList;
        this.supportsDynamicGroupRoute = supportsDynamicGroupRoute;
    }

    public static MediaRouteProviderDescriptor fromBundle(Bundle bundle) {
        ArrayList arrayList = null;
        // A null bundle gives null rather than an empty descriptor.
        if (bundle == null) {
            return null;
        }
        ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList("routes");
        // A missing or empty "routes" entry leaves arrayList null, which the constructor turns
        // into an empty list.
        if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
            int size = parcelableArrayList.size();
            arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                Bundle routeBundle = parcelableArrayList.get(i);
                // Null bundle entries stay in the list as null routes, keeping positions; toString
                // then reports the descriptor as invalid.
                arrayList.add(routeBundle != null ? new MediaRouteDescriptor(routeBundle) : null);
            }
        }
        return new MediaRouteProviderDescriptor(bundle.getBoolean("supportsDynamicGroupRoute", false), arrayList);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaRouteProviderDescriptor{ routes=");
        List<MediaRouteDescriptor> list = this.routes;
        sb.append(Arrays.toString(list.toArray()));
        sb.append(", isValid=");
        // Valid only when every route is present and valid
        boolean isValid = true;
        // An empty route list counts as valid.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MediaRouteDescriptor route = list.get(i);
            if (route == null || !route.isValid()) {
                isValid = false;
                break;
            }
        }
        return KeyManagerSupplier.appendFlagged(" }", isValid, sb);
    }
}
