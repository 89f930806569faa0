/*
 * Contract for tracking visible activities and reacting when their count changes.
 */
package com.obmemex.media.data.tracking.receiver;

import android.app.Activity;

public interface IActivityLifeCycle {
    boolean activityVisible(Activity a);

    void addVisibleActivity(Activity a);

    int getVisibleActivityLength();

    void onVisibleActivityChange(int oldLength, int newLength);

    void removeVisibleActivity(Activity a);
}
