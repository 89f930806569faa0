package com.obmemex.media.data.tracking.formatter;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.constants.EnumConstant;

/**
 * Google Analytics takes custom dimensions and metrics by slot index, so every name must be an
 * integer: enum keys become their number, and a string key is kept only when it already is one
 * (others are dropped).
 */
public class GAKeyFormatter implements VariableKeyFormatter {

    @Override
    public String dimensionFormat(EnumConstant<Integer> enu, String value) {
        return String.valueOf(enu.getValue());
    }

    @Override
    public String dimensionFormat(String key, String value) {
        return Helper.isInteger(key) ? key : null;
    }

    @Override
    public String metricFormat(EnumConstant<Integer> enu, String value) {
        return String.valueOf(enu.getValue());
    }

    @Override
    public String metricFormat(String key, String value) {
        return Helper.isInteger(key) ? key : null;
    }
}
