/*
 * Keeps four string maps of tracking variables: predefined dimensions and metrics keyed by enum
 * constants, and free ones keyed by plain names. It tells registered listeners about each change.
 * Single adds validate the value, store it through changeDimension or changeMetric, and notify at
 * once. Batch adds store every valid entry first, collecting old and new values, then notify once
 * per stored key through the on...Chnage helpers. Metrics are stored as the text of a double.
 * getDimensions and getMetrics merge the enum and free maps into one name-keyed map through a
 * VariableKeyFormatter.
 */
package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.formatter.DefaultVariableKeyFormatter;
import com.obmemex.media.data.tracking.formatter.VariableKeyFormatter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;


public abstract class BaseCustomVariables implements CustomVariables {

    /**
     * Logger tag used for every rejected value.
     */
    public static final String tagName = "CustomVariable";

    /**
     * Enum-keyed maps hold predefined variables and string-keyed maps hold free ones. The same
     * name can live in both kinds, and they are read and written independently.
     */
    protected HashMap<EnumConstant<Integer>, String> dimensions = new HashMap<>();
    protected HashMap<EnumConstant<Integer>, String> metrics = new HashMap<>();
    protected HashMap<String, String> freeDimensions = new HashMap<>();
    protected HashMap<String, String> freeMetrics = new HashMap<>();

    /**
     * Listeners are called in insertion order, and a listener added twice is called twice per
     * change.
     */
    private LinkedList<CustomVariableChangeListener> onChangelisteners = new LinkedList<>();

    /**
     * Null or blank values are logged and dropped, leaving any earlier value in place and
     * notifying no one. Valid values go through changeDimension, which stores and then notifies.
     */
    @Override
    public void addDimension(String name, String value) {

        if (valueValid(value)) {
            changeDimension(name, value);
        } else {
            Helper.getInstance(null).getLogger().error(tagName, name + " is not valid (value=" + value + ")");
        }
    }

    /**
     * Same validation as the free-name overload, but it stores into the enum-keyed map.
     */
    @Override
    public void addDimension(EnumConstant<Integer> name, String value) {
        if (valueValid(value)) {
            changeDimension(name, value);
        } else {
            Helper.getInstance(null).getLogger().error(tagName, name.name() + " is not valid (value=" + value + ")");
        }
    }

    /**
     * Widens to double so int metrics take the double path, so 3 is stored as "3.0".
     */
    @Override
    public void addMetric(String name, int value) {
        addMetric(name, (double) value);
    }

    @Override
    public void addMetric(EnumConstant<Integer> name, int value) {
        addMetric(name, (double) value);
    }

    /**
     * Each valid entry is stored at once, and its previous value (null if unset) is kept in
     * dimsOrg. Invalid entries are logged and neither stored nor reported. Listeners are called
     * only after the whole map is applied, so each one already sees every new value in place.
     */
    @Override
    public void addDimensions(Map<EnumConstant<Integer>, String> dims) {
        HashMap<EnumConstant<Integer>, String> dimsOrg = new HashMap<>();
        HashMap<EnumConstant<Integer>, String> dimsNew = new HashMap<>();
        for (EnumConstant<Integer> key : dims.keySet()) {
            String value = dims.get(key);

            if (valueValid(value)) {
                dimsOrg.put(key, dimensions.get(key));
                dimensions.put(key, value);
                dimsNew.put(key, value);
            } else {
                Helper.getInstance(null).getLogger().error(tagName, key.name() + " is not valid (value=" + value + ")");
            }
        }

        onDimensionsChnage(dimsNew, dimsOrg);
    }

    @Override
    public void addFreeDimensions(Map<String, String> dims) {
        HashMap<String, String> dimsOrg = new HashMap<>();
        HashMap<String, String> dimsNew = new HashMap<>();
        for (String key : dims.keySet()) {
            String value = dims.get(key);

            if (valueValid(value)) {
                dimsOrg.put(key, freeDimensions.get(key));
                freeDimensions.put(key, value);
                dimsNew.put(key, value);
            } else {
                Helper.getInstance(null).getLogger().error(tagName, key + " is not valid (value=" + value + ")");
            }
        }

        onFreeDimensionsChnage(dimsNew, dimsOrg);
    }

    /**
     * Metrics skip validation, and each value becomes its double text, so 2.5 becomes "2.5". A
     * null value in the map throws NullPointerException from the unboxing.
     */
    @Override
    public void addMetrics(Map<EnumConstant<Integer>, Double> values) {
        HashMap<EnumConstant<Integer>, String> beforeValues = new HashMap<>();

        HashMap<EnumConstant<Integer>, String> afterValues = new HashMap<>();
        for (EnumConstant<Integer> key : values.keySet()) {
            beforeValues.put(key, metrics.get(key));
            String newValue = String.valueOf(values.get(key).doubleValue());
            afterValues.put(key, newValue);
            metrics.put(key, newValue);
        }
        onMetricsChnage(afterValues, beforeValues);
    }

    @Override
    public void addFreeMetrics(Map<String, Double> values) {

        HashMap<String, String> beforeValues = new HashMap<>();
        for (String key : values.keySet()) {
            beforeValues.put(key, freeMetrics.get(key));
            freeMetrics.put(key, String.valueOf(values.get(key).doubleValue()));
        }
        // Passes on the caller's Double map, and onFreeMetricsChnage turns each Double into the
        // same text that was stored here.
        onFreeMetricsChnage(values, beforeValues);
    }

    @Override
    public void addListener(CustomVariableChangeListener listener) {
        onChangelisteners.add(listener);
    }

    /**
     * The double is turned into text first so the same blank check as for dimensions applies.
     * String.valueOf gives text such as "1.0" or "NaN".
     */
    @Override
    public void addMetric(String name, double value) {
        String valueStr = String.valueOf(value);
        if (valueValid(valueStr)) {
            changeMetric(name, valueStr);
        } else {
            Helper.getInstance(null).getLogger().error(tagName, name + " is not valid (value=" + value + ")");
        }
    }

    @Override
    public void addMetric(EnumConstant<Integer> name, double value) {
        String valueStr = String.valueOf(value);
        if (valueValid(valueStr)) {
            changeMetric(name, valueStr);
        } else {
            Helper.getInstance(null).getLogger().error(tagName, name.name() + " is not valid (value=" + value + ")");
        }
    }

    /**
     * Writes the free dimension and notifies listeners with the previous value, null if the name
     * was unset. The single add goes through here; the batch adds notify once, after storing.
     */
    public void changeDimension(String name, String value) {
        String valueBefore = freeDimensions.get(name);
        freeDimensions.put(name, value);
        onDimensionChange(name, valueBefore, value);
    }

    /**
     * Enum counterpart of the method above: it stores, then reports the previous value, which is
     * null if unset.
     */
    public void changeDimension(EnumConstant<Integer> name, String value) {
        String valueBefore = dimensions.get(name);
        dimensions.put(name, value);
        onDimensionChange(name, valueBefore, value);
    }

    /**
     * Same store-then-notify order as changeDimension, applied to free metrics.
     */
    public void changeMetric(String name, String value) {
        String valueBefore = freeMetrics.get(name);
        freeMetrics.put(name, value);
        onMetricChange(name, valueBefore, value);
    }

    public void changeMetric(EnumConstant<Integer> name, String value) {
        String valueBefore = metrics.get(name);
        metrics.put(name, value);
        onMetricChange(name, valueBefore, value);
    }

    /**
     * Copies each of the four maps so puts and removes on the clone do not reach the original. The
     * value strings are shared, and so is the listener list, because super.clone copies that
     * reference.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        BaseCustomVariables clone = (BaseCustomVariables) super.clone();
        clone.freeMetrics = (HashMap<String, String>) freeMetrics.clone();
        clone.freeDimensions = (HashMap<String, String>) freeDimensions.clone();
        clone.metrics = (HashMap<EnumConstant<Integer>, String>) metrics.clone();
        clone.dimensions = (HashMap<EnumConstant<Integer>, String>) dimensions.clone();
        return clone;
    }

    @Override
    public String getDimension(String name) {
        return freeDimensions.get(name);
    }

    @Override
    public String getDimension(EnumConstant<Integer> name) {
        return dimensions.get(name);
    }

    /**
     * Builds a fresh DefaultVariableKeyFormatter on every call.
     */
    @Override
    public Map<String, String> getDimensions() {
        return getDimensions(new DefaultVariableKeyFormatter());
    }

    /**
     * Enum keys are added first and free keys second, so when the formatter maps both to one name
     * the free value wins. A null name from the formatter leaves that entry out. The result is a
     * new map, and changing it does not touch the stored variables.
     */
    @Override
    public Map<String, String> getDimensions(VariableKeyFormatter dimensionFormatter) {
        Map<EnumConstant<Integer>, String> dims = dimensions;
        Map<String, String> freeDims = freeDimensions;
        HashMap<String, String> values = new HashMap<>();
        for (EnumConstant<Integer> key : dims.keySet()) {
            String value = dims.get(key);
            String keyName = dimensionFormatter.dimensionFormat(key, value);

            if (keyName != null) {
                values.put(keyName, value);
            }
        }

        for (String key : freeDims.keySet()) {
            String value = freeDims.get(key);
            String keyName = dimensionFormatter.dimensionFormat(key, value);

            if (keyName != null) {
                values.put(keyName, value);
            }
        }
        return values;
    }

    /**
     * Returns the live list rather than a copy, so adding to it registers a listener just as
     * addListener does.
     */
    @Override
    public Collection<CustomVariableChangeListener> getListeners() {
        return onChangelisteners;
    }

    @Override
    public String getMetric(String name) {
        return freeMetrics.get(name);
    }

    @Override
    public String getMetric(EnumConstant<Integer> name) {
        return metrics.get(name);
    }

    @Override
    public Map<String, String> getMetrics() {
        return getMetrics(new DefaultVariableKeyFormatter());
    }

    @Override
    public Map<String, String> getMetrics(VariableKeyFormatter metricsFormatter) {
        Map<EnumConstant<Integer>, String> metricDims = metrics;
        Map<String, String> freeMetricDims = freeMetrics;
        HashMap<String, String> values = new HashMap<>();
        for (EnumConstant<Integer> key : metricDims.keySet()) {
            String value = metricDims.get(key);
            String keyName = metricsFormatter.metricFormat(key, value);

            if (keyName != null) {
                values.put(keyName, value);
            }
        }

        for (String key : freeMetricDims.keySet()) {
            String value = freeMetricDims.get(key);
            String keyName = metricsFormatter.metricFormat(key, value);

            if (keyName != null) {
                values.put(keyName, value);
            }
        }
        return values;
    }

    /**
     * Reads the size once and walks by index, so a listener appended during this pass is first
     * called on the next change.
     */
    @Override
    public void onDimensionChange(EnumConstant<Integer> name, String oldValue, String newValue) {
        int l = onChangelisteners.size();
        for (int i = 0; i < l; i++) {
            onChangelisteners.get(i).onDimensionChange(name, oldValue, newValue);
        }
    }

    /**
     * Reports one change per key of newValues, and oldValues.get gives null for keys that were
     * unset before.
     */
    public void onDimensionsChnage(Map<EnumConstant<Integer>, String> newValues, Map<EnumConstant<Integer>, String> oldValues) {

        for (EnumConstant<Integer> key : newValues.keySet()) {
            onDimensionChange(key, oldValues.get(key), newValues.get(key));
        }
    }

    public void onFreeDimensionsChnage(Map<String, String> newValues, Map<String, String> oldValues) {

        for (String key : newValues.keySet()) {
            onDimensionChange(key, oldValues.get(key), newValues.get(key));
        }
    }

    /**
     * New values arrive as Doubles and are turned into text here to match the stored form.
     */
    public void onFreeMetricsChnage(Map<String, Double> newValues, Map<String, String> oldValues) {

        for (String key : newValues.keySet()) {
            onMetricChange(key, oldValues.get(key), String.valueOf(newValues.get(key)));
        }
    }

    @Override
    public void onMetricChange(EnumConstant<Integer> name, String oldValue, String newValue) {
        int l = onChangelisteners.size();
        for (int i = 0; i < l; i++) {
            onChangelisteners.get(i).onMetricChange(name, oldValue, newValue);
        }
    }

    public void onMetricsChnage(Map<EnumConstant<Integer>, String> newValues, Map<EnumConstant<Integer>, String> oldValues) {
        for (EnumConstant<Integer> key : newValues.keySet()) {
            onMetricChange(key, oldValues.get(key), newValues.get(key));
        }
    }

    /**
     * Reports the removal as a change to null. Removing an unset name still notifies, with null as
     * both the old and the new value.
     */
    @Override
    public void removeDimension(String name) {
        String value = freeDimensions.get(name);
        freeDimensions.remove(name);
        onDimensionChange(name, value, null);
    }

    @Override
    public void removeDimension(EnumConstant<Integer> name) {
        String value = dimensions.get(name);
        dimensions.remove(name);
        onDimensionChange(name, value, null);
    }

    @Override
    public void removeListener(CustomVariableChangeListener listener) {
        onChangelisteners.remove(listener);
    }

    /**
     * Unlike removeDimension, removing a metric sends no notification.
     */
    @Override
    public void removeMetric(String name) {
        freeMetrics.remove(name);
    }

    @Override
    public void removeMetric(EnumConstant<Integer> name) {
        metrics.remove(name);
    }

    @Override
    public void onDimensionChange(String key, String oldValue, String newValue) {
        int l = onChangelisteners.size();
        for (int i = 0; i < l; i++) {
            onChangelisteners.get(i).onDimensionChange(key, oldValue, newValue);
        }
    }

    /**
     * Rejects null and whitespace-only text. "" and "  " fail, while " a " passes and is stored
     * untrimmed.
     */
    public boolean valueValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    @Override
    public void onMetricChange(String key, String oldValue, String newValue) {
        int l = onChangelisteners.size();
        for (int i = 0; i < l; i++) {
            onChangelisteners.get(i).onMetricChange(key, oldValue, newValue);
        }
    }
}
