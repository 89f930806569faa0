/*
 * Smooth Streaming chunk source factory that gives each chunk source a data source matched to the
 * request type of its stream element when the configured factory supports that.
 */
package com.bitmovin.player.core.smoothstreaming;

import com.bitmovin.player.core.datasource.RequestAwareDataSourceFactory;

import unnamed.ap9;
import unnamed.mj1;
import unnamed.rk3;
import unnamed.zo5;

public final class CustomSsChunkSourceFactory extends androidx.media3.exoplayer.smoothstreaming.a.a_2 {
    public CustomSsChunkSourceFactory(androidx.media3.datasource.a.a_2 dataSourceFactory) {
        super(dataSourceFactory);
    }

    @Override // androidx.media3.exoplayer.smoothstreaming.b.a
    public androidx.media3.exoplayer.smoothstreaming.b createChunkSource(zo5 loaderErrorThrower, androidx.media3.exoplayer.smoothstreaming.manifest.a manifest, int element, rk3 trackSelection, ap9 mediaTransferListener, mj1 cmcdConfiguration) {
        androidx.media3.datasource.a dataSource;
        loaderErrorThrower.getClass();
        manifest.getClass();
        trackSelection.getClass();
        androidx.media3.datasource.a.a_2 factory = this.dataSourceFactory;
        // A RequestAwareDataSourceFactory is given the request type of this stream element; any
        // other factory falls back to a plain createDataSource(), which is then null-checked.
        if (factory instanceof RequestAwareDataSourceFactory) {
            dataSource = ((RequestAwareDataSourceFactory) factory).createRequestDataSource(ChunkRequestTypes.getRequestType(manifest, element));
        } else {
            androidx.media3.datasource.a source = factory.createDataSource();
            source.getClass();
            dataSource = source;
        }
        // The transfer listener is optional; when it is null, no listener is attached here.
        if (mediaTransferListener != null) {
            dataSource.addTransferListener(mediaTransferListener);
        }
        // The chunk source receives the chosen data source together with this factory's subtitle
        // parser factory and its parse-during-extraction flag.
        return new androidx.media3.exoplayer.smoothstreaming.a(loaderErrorThrower, manifest, element, trackSelection, dataSource, this.subtitleParserFactory, this.parseSubtitlesDuringExtraction);
    }
}
