/*
 * Resets per-session tracking state when a new video player session starts; metric changes and
 * string-keyed dimension changes are ignored.
 */
package com.obmemex.media.data.tracking.client.viu;

import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.mapping.CustomVariableChangeListener;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

/**
 * Video Session ID listener to cleanup the event history and the session's custom variables
 *
 */
public class VideoSessionListener implements CustomVariableChangeListener {
	@Override
	public void onDimensionChange(EnumConstant<Integer> key, String oldVal, String val) {
		// Fires only when the session ID changes to a non-null value that differs from the old
		// one, such as null to "a" or "a" to "b". Setting the same ID again, or clearing it to
		// null, keeps the history. Comparing with == is enough because enum constants are
		// singletons.
		if (key == Dimension.VIDEO_PLAYER_SESSION_ID && val != null
				&& !val.equals(oldVal)) {
			BasicTracker.getGlobalCustomVariables().clearUp(Dimension.VIDEO_PLAYER_SESSION_ID);
			BasicTracker.getEventHistory().clearUp();
		}
	}

	@Override
	public void onMetricChange(String key, String oldVal, String val) {

	}

	@Override
	public void onMetricChange(EnumConstant<Integer> key, String oldVal, String val) {

	}

	@Override
	public void onDimensionChange(String key, String oldVal, String val) {

	}
}
