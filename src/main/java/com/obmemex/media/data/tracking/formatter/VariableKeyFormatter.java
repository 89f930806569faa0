package com.obmemex.media.data.tracking.formatter;

import com.obmemex.media.data.tracking.constants.EnumConstant;

/**
 * Turns a dimension or metric key into the name a tracker sends. A null name drops the entry.
 */
public interface VariableKeyFormatter {

    String dimensionFormat(EnumConstant<Integer> enu, String value);

    String dimensionFormat(String key, String value);

    String metricFormat(EnumConstant<Integer> enu, String value);

    String metricFormat(String key, String value);
}
