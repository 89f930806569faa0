/*
 * Contract for a store of tracking dimensions and metrics. Each variable is addressed by an enum
 * constant or by a free name, and the store supports listener registration, formatted bulk reads
 * and cloning.
 */
package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.formatter.VariableKeyFormatter;

import java.util.Collection;
import java.util.Map;

/**
 * Extends the listener interface so an implementation receives change callbacks itself.
 * BaseCustomVariables forwards these callbacks to each registered listener.
 */
public interface CustomVariables extends Cloneable, CustomVariableChangeListener {

    void addDimension(String key, String value);
    void addDimension(EnumConstant<Integer> key, String value);

    void addDimensions(Map<EnumConstant<Integer>, String> values);
    void addFreeDimensions(Map<String, String> values);

    /**
     * Metric values arrive as int or double, but getMetric and getMetrics return them as text.
     */
    void addMetric(String name, int value);
    void addMetric(EnumConstant<Integer> name, int value);
    void addMetric(String name, double amount);
    void addMetric(EnumConstant<Integer> name, double amount);

    void addMetrics(Map<EnumConstant<Integer>, Double> values);
    void addFreeMetrics(Map<String, Double> values);

    void addListener(CustomVariableChangeListener listener);


    Object clone() throws CloneNotSupportedException ;
    String getDimension(String key);
    String getDimension(EnumConstant<Integer> key);

    Map<String, String> getDimensions();
    Map<String, String> getDimensions(VariableKeyFormatter dimensionFormatter);

    Collection<CustomVariableChangeListener> getListeners();
    String getMetric(String key);
    String getMetric(EnumConstant<Integer> key);
    Map<String, String> getMetrics();
    Map<String, String> getMetrics(VariableKeyFormatter metricFormatter);

    void removeDimension(String key);
    void removeDimension(EnumConstant<Integer> key);

    void removeListener(CustomVariableChangeListener listener);

    void removeMetric(String key);
    void removeMetric(EnumConstant<Integer> key);

}
