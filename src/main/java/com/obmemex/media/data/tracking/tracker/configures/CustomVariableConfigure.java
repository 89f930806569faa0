/*
 * Contract for a step that takes a CustomVariables set and returns the set to use.
 */
package com.obmemex.media.data.tracking.tracker.configures;

import com.obmemex.media.data.tracking.mapping.CustomVariables;

public interface CustomVariableConfigure {
	CustomVariables configureVariables(CustomVariables variables);
}
