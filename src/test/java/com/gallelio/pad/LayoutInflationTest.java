/*
 * Inflates app layouts under the app theme and checks that each view id the screens look up exists
 * with the type their code casts it to. A layout edit that renames or retypes such a view
 * therefore fails here, rather than as a null or a ClassCastException when the screen runs. A
 * Lottie raw resource is also parsed to confirm it loads with a positive duration.
 */
package com.gallelio.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Layouts inflate with the views their code looks up, at the types it casts them to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    /**
     * Material and AppCompat widgets such as TextInputLayout need the app theme's attributes;
     * inflating them on the bare application context fails the theme check.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    private View inflate(int layout) {
        // With no parent and attachToRoot false, the root's own XML layout params are dropped, but
        // its children keep theirs, which the gesture test relies on.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void welcomeScreenHasItsProgressViews() {
        View root = inflate(R.layout.activity_welcome);
        assertTrue(root.findViewById(R.id.pb_loading) instanceof ProgressBar);
        assertTrue(root.findViewById(R.id.tv_progress) instanceof TextView);
        assertTrue(root.findViewById(R.id.tv_welcome) instanceof TextView);
    }

    @Test
    public void liveVideoGestureIncludesHoldTheirViewsInside() {
        // LiveVideo looks these up inside the gesture views, and GestureView sets RelativeLayout params
        View brightness = inflate(R.layout.gesture_brightness);
        assertTrue(brightness.findViewById(R.id.layout_brightness) instanceof RelativeLayout);
        ImageView white = brightness.findViewById(R.id.brightness_line_white);
        // The layout params class follows the parent in the XML; only a RelativeLayout parent
        // gives RelativeLayout.LayoutParams.
        assertTrue(white.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        View fast = inflate(R.layout.gesture_fast);
        assertTrue(fast.findViewById(R.id.view_fast_progress) instanceof ConstraintLayout);
        assertTrue(fast.findViewById(R.id.fast_backward_text) instanceof RelativeLayout);
        assertTrue(fast.findViewById(R.id.tv_fast_progress_forward) instanceof TextView);
        assertNotNull(fast.findViewById(R.id.startPause));
    }

    @Test
    public void registerFormPutsEachFieldInItsInputLayout() {
        ViewGroup root = (ViewGroup) inflate(R.layout.register_view);
        TextInputLayout name = root.findViewById(R.id.layout_register_name);
        TextInputEditText nameText = root.findViewById(R.id.et_register_name);
        // getEditText returns the edit text that the input layout adopted as its child. Equality
        // shows that each field sits inside its own input layout and not in a sibling's.
        assertEquals(nameText, name.getEditText());
        TextInputLayout mobile = root.findViewById(R.id.layout_register_mobile_number);
        assertEquals(root.findViewById(R.id.et_register_mobile_number), mobile.getEditText());
    }

    @Test
    public void countdownAnimationLoads() {
        // CountdownPlayButton spreads the composition's duration over the countdown
        LottieComposition composition = LottieCompositionFactory.fromRawResSync(context, R.raw.animation_countdown).getValue();
        assertNotNull(composition);
        assertTrue(composition.getDuration() > 0f);
    }
}
