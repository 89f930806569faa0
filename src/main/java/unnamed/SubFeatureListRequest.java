package unnamed;

import android.os.Handler;

/** A request for the feature list of a plan; the answer goes to handler (what 1 or 0). */
public final class SubFeatureListRequest {
    public Handler handler;
    public String planName;
}
