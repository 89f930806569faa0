package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.constants.EnumConstant;

/**
 * Interface to save the event history
 */
public interface EventHistory {
    /**
     * Keeps a record of events; implementations decide how repeats are stored.
     */
    void addHistory(EnumConstant<String> event);
    void clearUp();
    void removeHistory(EnumConstant<String> event);
}
