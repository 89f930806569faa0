/*
 * Adds three dimensions to each custom variable set and returns the same set: the current time in
 * milliseconds, Flurry's session ID, and an event ID hashed from the dimensions present at that
 * point, which already include the first two.
 */
package com.obmemex.media.data.tracking.tracker.configures;

import com.flurry.android.FlurryAgent;
import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.mapping.CustomVariables;

import java.util.Date;

public class FlurryCustomVariableConfigure extends DecorableCustomVariableConfigure {
    @Override
    public CustomVariables configureVariablesImplement(CustomVariables customVariables) {
        customVariables.addDimension("event-timestamp",String.valueOf((new Date()).getTime()));
        customVariables.addDimension("session-id", FlurryAgent.getSessionId());
        customVariables.addDimension("event-id",Helper.mapHash(customVariables.getDimensions()));
        return customVariables;
    }

    public FlurryCustomVariableConfigure() {
        super();
    }
    public FlurryCustomVariableConfigure(CustomVariableConfigure next) {
        super(next);
    }
}
