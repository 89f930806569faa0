/*
 * Builds tracking keys. Enum-based dimensions and metrics become "D-" or "M-" followed by the
 * enum's integer value, so 3 gives "D-3", while string keys pass through unchanged; the key alone
 * decides the result.
 */
package com.obmemex.media.data.tracking.formatter;

import com.obmemex.media.data.tracking.constants.EnumConstant;

public class FlurryKeyFormatter implements VariableKeyFormatter {

    @Override
    public String dimensionFormat(EnumConstant<Integer> enu, String value) {
        return String.format("D-%d",enu.getValue());
    }

    @Override
    public String dimensionFormat(String key, String value) {
        return String.format("%s",key);
    }

    @Override
    public String metricFormat(EnumConstant<Integer> enu, String value) {
        return String.format("M-%d",enu.getValue());
    }

    @Override
    public String metricFormat(String key, String value) {
        return String.format("%s",key);
    }
}
