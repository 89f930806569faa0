/*
 * HLS playlist tracker that changes how playlist loads report errors and start. Errors that
 * ExceptionUtils treats as handled get Loader.e instead of the superclass's decision, and
 * load-start callbacks are dropped, both in the tracker and in each per-variant PlaylistBundle.
 * createBundles builds those bundles itself so that they are this subclass's type.
 */
package com.bitmovin.player.core.hls2;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.Loader;

import com.bitmovin.player.core.error.ExceptionUtils;

import java.io.IOException;
import java.util.List;

import unnamed.ki4;
import unnamed.ti4;

public class CustomHlsPlaylistTracker extends androidx.media3.exoplayer.hls.playlist.a {

    private final ki4 bundleFactory;

    public CustomHlsPlaylistTracker(ki4 bundleFactory, ki4 manifestFactory, androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy, ti4 playlistParserFactory) {
        super(bundleFactory, loadErrorHandlingPolicy, playlistParserFactory);
        // The superclass receives the first factory, while bundles created here use the second
        // one, which is kept in this field.
        this.bundleFactory = manifestFactory;
    }

    @Override
    public void createBundles(List list) {
        int size = list.size();
        // Each URI gets its own bundle keyed by that URI; a URI listed twice replaces the earlier
        // bundle.
        for (int i2 = 0; i2 < size; i2++) {
            Uri uri = (Uri) list.get(i2);
            PlaylistBundle playlistBundle = new PlaylistBundle(uri, this.bundleFactory);
            this.playlistBundles.put(uri, playlistBundle);
        }
    }

    @Override
    public Loader.b onLoadError(androidx.media3.exoplayer.upstream.c loadEventInfo, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // Handled errors bypass the superclass entirely, including its use of errorCount.
        if (ExceptionUtils.isHandledLoadError(error)) {
            return Loader.e;
        }
        return super.onLoadError(loadEventInfo, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }

    /**
     * Empty override, so the superclass's load-start handling does not run.
     */
    @Override
    public void onLoadStarted(Loader.d loadable, long arg1, long arg2, int type) {
    }

    /**
     * Per-variant bundle with the same error and load-start overrides as the tracker.
     */
    public class PlaylistBundle extends androidx.media3.exoplayer.hls.playlist.a.b {
        public PlaylistBundle(Uri variantUri, ki4 bundleFactory) {
            super(variantUri, bundleFactory);
        }

        @Override
        public Loader.b onLoadError(androidx.media3.exoplayer.upstream.c loadEventInfo, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            if (ExceptionUtils.isHandledLoadError(error)) {
                return Loader.e;
            }
            return super.onLoadError(loadEventInfo, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }

        @Override
        public void onLoadStarted(Loader.d loadable, long arg1, long arg2, int type) {
        }
    }
}
