/*
 * Holds a start time and a duration as public, mutable float fields.
 */
package com.dratatix.tv.lib.domain.Contorller;

public class FocusInfo {

    public float startTime;
    public float timeDuration;

    public FocusInfo(float startTime, float timeDuration) {
        this.startTime = startTime;
        this.timeDuration = timeDuration;
    }
}
