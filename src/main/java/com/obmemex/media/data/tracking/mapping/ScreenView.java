package com.obmemex.media.data.tracking.mapping;

/**
 * To handle the "screen view" related tracking
 *
 */
public class ScreenView  extends TrackingObject {

}
