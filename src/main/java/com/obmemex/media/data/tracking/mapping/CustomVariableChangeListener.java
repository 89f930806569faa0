/*
 * Callbacks for variable changes, with separate overloads for enum-keyed and free-named dimensions
 * and metrics. A null old or new value marks an unset or removed variable.
 */
package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.constants.EnumConstant;

public interface CustomVariableChangeListener {
    void onDimensionChange(EnumConstant<Integer> key, String oldValue, String newValue);
    void onDimensionChange(String key, String oldValue, String newValue);
    void onMetricChange(EnumConstant<Integer> key, String oldValue, String newValue);
    void onMetricChange(String key, String oldValue, String newValue);
}
