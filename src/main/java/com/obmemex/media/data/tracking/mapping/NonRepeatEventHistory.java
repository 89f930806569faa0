/*
 * Keeps a set of events with no order. Adding an event already held leaves one entry, and removing
 * an absent one does nothing.
 */
package com.obmemex.media.data.tracking.mapping;

import com.obmemex.media.data.tracking.constants.EnumConstant;

import java.util.HashSet;
import java.util.Set;

/**
 * This class will keep record of some certain events
 *
 */
public class NonRepeatEventHistory implements EventHistory{
    private Set<EnumConstant<String>> history = new HashSet<>();

    @Override
    public void addHistory(EnumConstant<String> event) {
        history.add(event);
    }

    @Override
    public void clearUp() {
        history.clear();
    }

    @Override
    public void removeHistory(EnumConstant<String> event) {
        history.remove(event);
    }
}
