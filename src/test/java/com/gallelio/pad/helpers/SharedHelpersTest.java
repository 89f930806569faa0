/*
 * Checks shared static helpers against fixed inputs under Robolectric, with BaseApplication as the
 * application. The tests cover preference reads and writes, the feature flags that start-up
 * restores from preferences, null-tolerant string and list checks, and lenient number parsing.
 * They also cover the home-screen launch through the activity registry and the server clock that
 * runs on from an anchor.
 */
package com.gallelio.pad.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import unnamed.ListUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils2;
import unnamed.ValueUtils;

/** The shared helpers' rules that screens and start-up branch on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SharedHelpersTest {

    /**
     * Public and static so the registry can hold its class and the started intent can be matched
     * by its name; the test never creates it.
     */
    public static class HomeStub extends Activity {
    }

    @Test
    public void preferencesKeepWhatWasWrittenAndGiveTheDefaultOtherwise() {
        // Read before anything is written, so each call returns the default passed in.
        assertEquals(-1, PreferenceStore.getInt("important_notice_version_latest", -1));
        assertFalse(PreferenceStore.getBoolean("has_tv_login", false));
        // Each value goes in through a different setter (putInt, put, save, putLong) and is read
        // back through the matching getter; getLong is called without a default.
        PreferenceStore.putInt("important_notice_version_latest", 7);
        PreferenceStore.put("has_tv_login", true);
        PreferenceStore.save("UNIVERSAL_TOKEN", "tok");
        PreferenceStore.putLong("LAST_DISPLAYED_TIME", 1234L);
        assertEquals(7, PreferenceStore.getInt("important_notice_version_latest", -1));
        assertTrue(PreferenceStore.getBoolean("has_tv_login", false));
        assertEquals("tok", PreferenceStore.getString("UNIVERSAL_TOKEN", ""));
        assertEquals(1234L, PreferenceStore.getLong("LAST_DISPLAYED_TIME"));
    }

    @Test
    public void startUpRestoresTheFeatureFlagsTheSettingsStored() {
        PreferenceStore.putBoolean("has_movie", true);
        PreferenceStore.putBoolean("has_micro_drama", true);
        BaseApplication.hasMovie = false;
        BaseApplication.hasMicroDrama = false;
        // The config makes the running application a BaseApplication, so calling onCreate again
        // runs start-up with the flags forced to false and the preferences just written.
        BaseApplication app = ApplicationProvider.getApplicationContext();
        app.onCreate();
        assertTrue(BaseApplication.hasMovie);
        assertTrue(BaseApplication.hasMicroDrama);
    }

    @Test
    public void stringChecksTreatNullEmptyAndBlankAsCallersBranchOnThem() {
        assertTrue(StringUtils2.isEmpty(null));
        assertTrue(StringUtils2.isEmpty(""));
        // A lone space is not empty but is blank; this is the case where isEmpty and isBlank
        // differ.
        assertFalse(StringUtils2.isEmpty(" "));
        assertTrue(StringUtils2.isBlank(" \t"));
        assertTrue(StringUtils2.isEqual(null, null));
        assertFalse(StringUtils2.isEqual("a", null));
        // Same-day check of the display counters: both formatted days must match.
        assertTrue(StringUtils2.allEqual("2026-12-17", "2026-12-17"));
        assertFalse(StringUtils2.allEqual("2026-12-16", "2026-12-17"));
    }

    @Test
    public void listChecksAreNullSafeAndCompareContents() {
        assertTrue(ListUtils2.isEmpty((List<?>) null));
        assertFalse(ListUtils2.isNotEmpty(new ArrayList<String>()));
        assertTrue(ListUtils2.isNotEmpty(Arrays.asList(1)));
        // Equal elements in the same order match even across list classes, and the reversed pair
        // shows that order matters.
        assertTrue(ListUtils2.isSameList(Arrays.asList(1, 2), new ArrayList<>(Arrays.asList(1, 2))));
        assertFalse(ListUtils2.isSameList(Arrays.asList(1, 2), Arrays.asList(2, 1)));
    }

    @Test
    public void serverValuesReadLenientlyAsNumbers() {
        assertEquals(12, ValueUtils.toInt("12"));
        // Surrounding spaces are ignored and the fraction is dropped: " 12.7 " gives 12, not 13,
        // so the value is truncated, not rounded. null and non-numeric text both give 0.
        assertEquals(12, ValueUtils.toInt(" 12.7 "));
        assertEquals(0, ValueUtils.toInt(null));
        assertEquals(0, ValueUtils.toInt("n/a"));
        assertEquals(1700000000L, ValueUtils.toLong(1700000000L));
    }

    @Test
    public void homeOpensTheMainScreenTheRegistryHolds() {
        // With no main or router class registered, openHomeActivity starts nothing.
        ActivityRegistry.mainActivityClz = null;
        ActivityRegistry.routerActivityClz = null;
        BaseApplication.openHomeActivity(true);
        assertNull(Shadows.shadowOf(BaseApplication.instance).getNextStartedActivity());

        ActivityRegistry.mainActivityClz = HomeStub.class;
        BaseApplication.openHomeActivity(true);
        Intent started = Shadows.shadowOf(BaseApplication.instance).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HomeStub.class.getName(), started.getComponent().getClassName());
        // The fromLink extra carries the true that was passed to openHomeActivity.
        assertTrue(started.getBooleanExtra("fromLink", false));
    }

    @Test
    public void serverClockRunsOnFromItsAnchor() {
        BaseApplication.startEpochSeconds = 1_000_000L;
        BaseApplication.startElapsedSeconds = SystemClock.elapsedRealtime() / 1000;
        // idleFor moves Robolectric's clock, which elapsedRealtime follows, by 90 seconds without
        // real waiting. The expected time is therefore the anchor plus the elapsed seconds:
        // 1,000,000 + 90 = 1,000,090.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(1_000_090L, BaseApplication.getServerTimeSeconds());
    }
}
