/*
 * Listener that writes every dimension and metric change, with its old and new values, to the
 * debug log under the Echolalia tag. Unset values print as "null".
 */
package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.constants.EnumConstant;


public class EcholaliaChangeListener implements CustomVariableChangeListener {

    public static final String tagName = "Echolalia";

    public EcholaliaChangeListener() {
    }

    @Override
    public void onDimensionChange(String key, String oldValue, String newValue) {

        Helper.getInstance(null).getLogger().debug(tagName, "Change " + key.toString() + " from " + oldValue + " to " + newValue);
    }

    @Override
    public void onMetricChange(String key, String oldValue, String newValue) {
        Helper.getInstance(null).getLogger().debug(tagName, "Change " + key.toString() + " from " + oldValue + " to " + newValue);
    }

    @Override
    public void onDimensionChange(EnumConstant<Integer> key, String oldValue, String newValue) {
        // Enum keys are logged with both their integer value and their text, in the form "Change
        // <value>(<name>) from <old> to <new>".
        Helper.getInstance(null).getLogger().debug(tagName, String.format("Change %d(%s) from %s to %s",
                key.getValue(), key.toString(),
                oldValue, newValue));
    }

    @Override
    public void onMetricChange(EnumConstant<Integer> key, String oldValue, String newValue) {
        Helper.getInstance(null).getLogger().debug(tagName, String.format("Change %d(%s) from %s to %s",
                key.getValue(), key.toString(),
                oldValue, newValue));
    }
}
