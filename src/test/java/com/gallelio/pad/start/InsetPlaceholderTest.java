package com.gallelio.pad.start;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.client.android.databinding.ZxingCaptureBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;

/**
 * On Android 15 the scanner screen's placeholder views take the height of the system bars, so
 * its back button sits below the status bar and nothing hides under the navigation bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, sdk = 35)
public class InsetPlaceholderTest {
    @Test
    public void thePlaceholdersTakeTheBarsHeights() {
        Application app = ApplicationProvider.getApplicationContext();
        ZxingCaptureBinding screen = ZxingCaptureBinding.inflate(LayoutInflater.from(app));
        WindowInsetsCompat bars = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 126))
                .build();

        ViewCompat.dispatchApplyWindowInsets(screen.getRoot(), bars);

        assertEquals(63, screen.topInsetsView.getLayoutParams().height);
        assertEquals(126, screen.bottomInsetsView.getLayoutParams().height);
    }
}
