package com.obmemex.media.data.tracking.formatter;

import com.obmemex.media.data.tracking.constants.EnumConstant;

/**
 * Enum keys become their number as text, e.g. "3"; string keys pass through unchanged. The value
 * argument is never used.
 */
public class DefaultVariableKeyFormatter implements VariableKeyFormatter {

    @Override
    public String dimensionFormat(EnumConstant<Integer> enu, String value) {
        return String.valueOf(enu.getValue());
    }

    @Override
    public String dimensionFormat(String key, String value) {
        return key;
    }

    @Override
    public String metricFormat(EnumConstant<Integer> enu, String value) {
        return String.valueOf(enu.getValue());
    }

    @Override
    public String metricFormat(String key, String value) {
        return key;
    }
}
