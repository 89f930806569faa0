/*
 * Holds one timed overlay: image and landing URLs, title, start, duration, end time and a boxed id
 * that may be null.
 */
package com.dratatix.tv.lib.domain.controller;

public class OverlayInfo {


    public String image_url;
    public String land_url;
    public String title;
    public int startTime;
    public int timeDuration;
    public int endTime;
    public Integer overlayId;

}
