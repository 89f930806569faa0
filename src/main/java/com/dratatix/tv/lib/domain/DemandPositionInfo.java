/*
 * Status plus a list of play times; it does not extend the shared envelope.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class DemandPositionInfo {
    public Integer status;

    public List<Long> play_times;

}
