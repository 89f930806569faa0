/*
 * Holds an ad's start time as a public, mutable float field.
 */
package com.dratatix.tv.lib.domain.Contorller;

public class AdInfo {

    public float startTime;

    public AdInfo(float startTime) {
        this.startTime = startTime;
    }
}
