/*
 * Picks a CustomVariableConfigure for the tracker given at construction. An AMATrackerAdapter gets
 * a new DefaultCustomVariableConfigure, and any other tracker gets null.
 */
package com.obmemex.media.data.tracking.tracker.configures;

import com.obmemex.media.data.tracking.tracker.AMATrackerAdapter;
import com.obmemex.media.data.tracking.tracker.Tracker;

public class CustomVariableConfigureFactory {

	private Tracker tracker;
	
	public CustomVariableConfigureFactory(Tracker tracker) {
		this.tracker = tracker;
	}
	
	public CustomVariableConfigure getCustomVariableConfigure() {
		if(this.tracker instanceof AMATrackerAdapter){
			return new DefaultCustomVariableConfigure(tracker);
		}
		// Callers must check for null before calling configureVariables on the result.
		return null;
	}
}
