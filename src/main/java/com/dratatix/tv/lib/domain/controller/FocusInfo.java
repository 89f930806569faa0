/*
 * Pairs a start time with a duration as two public floats, set once by the constructor.
 */
package com.dratatix.tv.lib.domain.controller;

public class FocusInfo {
	public float startTime;
	public float timeDuration;

	public FocusInfo(float startTime, float timeDuration) {
		this.startTime = startTime;
		this.timeDuration = timeDuration;
	}
}
