// Stand-in for the news-feed fragment of the marketing SDK, which its served version (41) no longer ships.
// The app never shows a news feed; these are the two members that its files call, doing nothing.
package com.braze.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BrazeFeedFragment extends Fragment {
    /** Touches on the feed are not consumed. */
    public static boolean f(View view, MotionEvent event) {
        return false;
    }

    public static void g(BrazeFeedFragment fragment) {
    }
}
