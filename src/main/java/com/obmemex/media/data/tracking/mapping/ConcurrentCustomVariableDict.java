/*
 * Guards the base store with one ReentrantLock around its map reads and writes, and calls
 * listeners only after the lock is released. The change methods are overridden to store without
 * notifying, so each add method reads the old value under the lock, stores, unlocks, and then
 * notifies. Enum dimensions outside a fixed list are stored with the current screen session id in
 * front, and that id is created as a random UUID when first needed. getDimension strips the id
 * again and, by default, returns null for a value written under a different session. backup and
 * clearUp act only on these prefixed dimensions.
 */
package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.Helper;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.formatter.VariableKeyFormatter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;


/**
 * CustomVariableDict for concurrency.
 * It uses {@link GlobalDimension#SCREEN_SESSION_ID} as a prefix to separate the variables of different screen sessions.
 *
 * clearUp() can be used to remove the prefixed variables of a previous screen session.
 **/
public class ConcurrentCustomVariableDict extends BaseCustomVariables {

    /**
     * Guards all four maps. It must be held around addPrefixToVariable, which may write the
     * session id.
     */
    private Lock variableLock = new ReentrantLock();

    /**
     * If no screen session id is stored yet, a random UUID becomes the id. It is stored raw
     * because SCREEN_SESSION_ID itself is on the no-prefix list. For example, value "home" under
     * id "abc" is stored as "abc_home".
     */
    private String addPrefixToVariable(String key){
        String sessionId = dimensions.get(GlobalDimension.SCREEN_SESSION_ID);
        if(sessionId == null){
            sessionId = UUID.randomUUID().toString();
            dimensions.put(GlobalDimension.SCREEN_SESSION_ID, sessionId);
        }
        return sessionId + "_" + key;
    }

    /**
     * Reads the old value under the lock, then lets the base method validate and store through the
     * overridden changeDimension, which does not notify. Listeners are called after unlocking, so
     * no callback runs while other threads are held off.
     */
    @Override
    public void addDimension(EnumConstant<Integer> key, String value) {
        variableLock.lock();
        String valueBefore = dimensions.get(key);
        super.addDimension(key, value);
        variableLock.unlock();
        onDimensionChange(key, valueBefore, value);
    }

    /**
     * If sendNotification is false, the entries are stored quietly. Storing goes through
     * changeDimension, so prefixed dimensions get the session id, while dimsNew and the reported
     * values keep the caller's unprefixed text.
     */
    public void addDimensions(Map<EnumConstant<Integer>, String> dimensions, boolean sendNotification) {
        variableLock.lock();
        HashMap<EnumConstant<Integer>, String> dimsOrg = new HashMap<>();
        HashMap<EnumConstant<Integer>, String> dimsNew = new HashMap<>();
        for (EnumConstant<Integer> key : dimensions.keySet()) {
            String value = dimensions.get(key);

            if (valueValid(value)) {
                // The parameter shadows the field, so this.dimensions is needed to read the stored
                // value.
                dimsOrg.put(key, this.dimensions.get(key));
                dimsNew.put(key, value);
                changeDimension(key, value);
            } else {
                Helper.getInstance(null).getLogger().error(tagName, key.name() + " is not valid (value=" + value + ")");
            }
        }
        variableLock.unlock();
        if (sendNotification) {
            onDimensionsChnage(dimsNew, dimsOrg);
        }
    }

    /**
     * Free dimensions are never prefixed. Invalid values are logged and skipped, and one
     * notification per stored key follows the unlock.
     */
    @Override
    public void addFreeDimensions(Map<String, String> values) {
        variableLock.lock();
        HashMap<String, String> beforeValues = new HashMap<>();
        HashMap<String, String> afterValues = new HashMap<>();
        for (String key : values.keySet()) {
            String value= values.get(key);

            if (valueValid(value)) {
                beforeValues.put(key, freeDimensions.get(key));
                afterValues.put(key, value);
                changeDimension(key, value);
            } else {
                Helper.getInstance(null).getLogger().error(tagName, key + " is not valid (value=" + value + ")");
            }
        }
        variableLock.unlock();
        onFreeDimensionsChnage(afterValues, beforeValues);
    }

    @Override
    public void addFreeMetrics(Map<String, Double> values) {
        variableLock.lock();
        HashMap<String, String> beforeValues = new HashMap<>();
        for (String key : values.keySet()) {
            beforeValues.put(key, freeMetrics.get(key));
            changeMetric(key, String.valueOf(values.get(key).doubleValue()));
        }
        variableLock.unlock();
        onFreeMetricsChnage(values, beforeValues);
    }

    /**
     * Listeners get String.valueOf(value), the same text the base method stores, so 4 is reported
     * as "4.0".
     */
    @Override
    public void addMetric(EnumConstant<Integer> name, double value) {
        variableLock.lock();
        String valueBefore = metrics.get(name);
        super.addMetric(name, value);
        variableLock.unlock();

        onMetricChange(name, valueBefore, String.valueOf(value));
    }

    @Override
    public void addMetrics(Map<EnumConstant<Integer>, Double> values) {
        variableLock.lock();
        HashMap<EnumConstant<Integer>, String> beforeValues = new HashMap<>();
        HashMap<EnumConstant<Integer>, String> afterValues = new HashMap<>();
        for (EnumConstant<Integer> key : values.keySet()) {
            beforeValues.put(key, metrics.get(key));
            String newValue = String.valueOf(values.get(key).doubleValue());
            afterValues.put(key, newValue);
            changeMetric(key, newValue);
        }
        variableLock.unlock();
        onMetricsChnage(afterValues, beforeValues);
    }

    /**
     * Returns the prefixed enum dimensions with the id stripped and no session check. Stored
     * "abc_home" gives "home" even when "abc" is no longer the current session. Dimensions on the
     * no-prefix list, such as USER_ID, are left out.
     */
    public Map<EnumConstant<Integer>, String> backup(){
        HashMap<EnumConstant<Integer>, String> result = new HashMap<>();
        variableLock.lock();
        for(EnumConstant<Integer> ec: dimensions.keySet()){
            if(variableNeedPrefix(ec)){
                result.put(ec, removePrefix(ec, dimensions.get(ec), true));
            }
        }
        variableLock.unlock();
        return result;
    }

    /**
     * Stores without notifying, because the calling add method notifies after unlocking.
     * Dimensions on the no-prefix list, SCREEN_SESSION_ID among them, are stored as given.
     */
    @Override
    public void changeDimension(EnumConstant<Integer> name, String value) {
        dimensions.put(name, variableNeedPrefix(name)?addPrefixToVariable(value):value);
    }

    /**
     * Stores only; as with the other change overrides here, notification is left to the calling
     * add method.
     */
    @Override
    public void changeDimension(String name, String value) {
        freeDimensions.put(name, value);
    }

    @Override
    public void changeMetric(EnumConstant<Integer> name, String value) {
        metrics.put(name, value);
    }

    @Override
    public void changeMetric(String name, String value) {
        freeMetrics.put(name, value);
    }

    /**
     * Clear up the prefixed variables except the given ones
     * @param values the variables which the HashMap should hold
     */
    public void clearUp(EnumConstant<Integer>... values){
        variableLock.lock();
        // Keys are collected first and removed in a second loop, because removing from the map
        // while iterating its keySet would break the iteration. Non-prefixed dimensions stay, and
        // so do prefixed ones named in values. With no arguments, every prefixed dimension is
        // removed.
        HashSet<EnumConstant<Integer>> remove = new HashSet<>();
        List<EnumConstant<Integer>> keep = Arrays.asList(values);

        for(EnumConstant<Integer> ec: dimensions.keySet()){
            if(variableNeedPrefix(ec) && !keep.contains(ec)){
                remove.add(ec);
            }
        }

        for(EnumConstant<Integer> ec:remove){
            dimensions.remove(ec);
        }
        variableLock.unlock();
    }

    /**
     * The copy is made under the lock so the four map copies are taken together. The clone shares
     * this lock object and the listener list with the original, because super.clone copies those
     * references.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        variableLock.lock();
        Object object = super.clone();
        variableLock.unlock();
        return object;
    }

    @Override
    public String getDimension(String name) {
        variableLock.lock();
        String result = super.getDimension(name);
        variableLock.unlock();
        return result;
    }

    /**
     * USER_ID goes through getUserId, while every other name uses the current-session check.
     */
    @Override
    public String getDimension(EnumConstant<Integer> name) {
        if(GlobalDimension.USER_ID == name) {
            return getUserId();
        }else {
            return getDimension(name, false);
        }
    }

    private String getUserId(){
        String result = getDimension(GlobalDimension.USER_ID, false);
        // A stored "0" is reported as no user id. USER_ID is unprefixed, so the text is compared
        // exactly as stored.
        if("0".equals(result)){
            result = null;
        }
        return result;
    }

    /**
     * If findAnySession is true, a prefixed value written under any screen session is accepted. If
     * it is false, a value from another session yields null.
     */
    public String getDimension(EnumConstant<Integer> name, boolean findAnySession){
        variableLock.lock();
        String result = removePrefix(name, super.getDimension(name), findAnySession);
        variableLock.unlock();
        return result;
    }

    /**
     * The merged map carries the stored text, so unlike getDimension, prefixed dimensions keep
     * their session id part here.
     */
    @Override
    public Map<String, String> getDimensions(VariableKeyFormatter dimensionFormatter) {
        variableLock.lock();
        Map<String, String> result = super.getDimensions(dimensionFormatter);
        variableLock.unlock();
        return result;
    }

    @Override
    public String getMetric(String name) {
        variableLock.lock();
        String result = super.getMetric(name);
        variableLock.unlock();
        return result;
    }

    @Override
    public Map<String, String> getMetrics(VariableKeyFormatter metricFormatter) {
        variableLock.lock();
        Map<String, String> result = super.getMetrics(metricFormatter);
        variableLock.unlock();
        return result;
    }

    @Override
    public void removeDimension(String key) {
        variableLock.lock();
        super.removeDimension(key);
        variableLock.unlock();
    }

    @Override
    public void removeMetric(String key) {
        variableLock.lock();
        super.removeMetric(key);
        variableLock.unlock();
    }

    private String removePrefix(EnumConstant<Integer> name, String value){
        return removePrefix(name, value, false);
    }

    /**
     * Splits only at the first "_", so an underscore inside the value survives: "abc_a_b" gives
     * "a_b". A UUID's text uses hyphens rather than underscores, so a generated id ends at that
     * first "_". Stored text with no "_" at all is returned whole.
     */
    private String removePrefix(EnumConstant<Integer> name, String value, boolean ignoreSessionValidation){
        if(value == null || !variableNeedPrefix(name)){
            return value;
        }else{
            String[] values = value.split("_", 2);
            if(values.length > 1){
                String sessionId = values[0];
                String actualValue = values[1];

                //The value was set in a session other than the current one
                if(!ignoreSessionValidation && !sessionId.equals(dimensions.get(GlobalDimension.SCREEN_SESSION_ID))){
                    return null;
                }else{
                    return actualValue;
                }
            }else{
                return values[0];
            }
        }
    }

    @Override
    public void removeDimension(EnumConstant<Integer> key) {
        variableLock.lock();
        super.removeDimension(key);
        variableLock.unlock();
    }

    @Override
    public void removeMetric(EnumConstant<Integer> key) {
        variableLock.lock();
        super.removeMetric(key);
        variableLock.unlock();
    }

    @Override
    public String getMetric(EnumConstant<Integer> name) {
        variableLock.lock();
        String result = super.getMetric(name);
        variableLock.unlock();
        return result;
    }

    @Override
    public void addDimension(String key, String value) {
        variableLock.lock();
        String valueBefore = freeDimensions.get(key);
        super.addDimension(key, value);
        variableLock.unlock();
        onDimensionChange(key, valueBefore, value);
    }

    @Override
    public void addMetric(String name, double value) {
        variableLock.lock();
        String valueBefore = freeMetrics.get(name);
        super.addMetric(name, value);
        variableLock.unlock();

        onMetricChange(name, valueBefore, String.valueOf(value));
    }

    @Override
    public void addDimensions(Map<EnumConstant<Integer>, String> values){
        addDimensions(values, true);
    }

    /**
     * Returns false, meaning stored as given, for the listed global dimensions. Any other
     * GlobalDimension, and any EnumConstant of another type, gets the session prefix.
     */
    private boolean variableNeedPrefix(EnumConstant<Integer> ec){
        if(ec instanceof GlobalDimension){
            switch ((GlobalDimension) ec){
                case SCREEN_SESSION_ID:
                case APP_SESSION_ID:
                case ACTIVITY_SESSION_ID:
                case INSTALL_REFERRER:
                case DEVICE_OS:
                case DEVICE_OS_VERSION:
                case TAGGING_VERSION:
                case DEVICE_MODEL:
                case WINDOW_WIDTH:
                case WINDOW_HEIGHT:
                case SCREEN_INCH:
                case DEVICE_IP:
                case USER_ID:
                case DEVICE_NETWORK_MODE:
                case DEVICE_ID:
                case LEAD_IN_REFERRER:
                case DEVICE_TYPE:
                case SCREEN_NAME:
                case APP_LANGUAGE:
                case SYSTEM_LANGUAGE:
                case INSTALLATION_ID:
                case LEAD_IN_REFERRER_ID:
                case USER_SUBSCRIPTION_SOURCE:
                case SUBSCRIPTION_SKU:
                    return false;
                default:return true;
            }
        }else {
            return true;
        }
    }
}
