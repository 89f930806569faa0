/*
 * Creates DownloadHelper instances in three ways. The first uses a URI and id with track-selection
 * parameters tuned for downloading. The second uses a URI and id with a caller-supplied data
 * source and a BaseRenderersFactory. The third builds directly from prebuilt parts. The first two
 * build a MediaItem from uri and mediaId and call DownloadHelper.c; the third calls the
 * constructor.
 */
package com.bitmovin.player.core.offline;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.i;

import unnamed.BaseRenderersFactory;
import unnamed.Constants;
import unnamed.MediaItem;
import unnamed.RendererFactory;
import unnamed.TrackSelectorConfig;
import unnamed.VastXmlParser2;

public abstract class DownloadHelperFactory {
    public final static DownloadHelper createHelper(Uri uri, String id, Context context) {
        uri.getClass();
        id.getClass();
        context.getClass();
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.uri = uri;
        builder.mediaId = id;
        MediaItem dataSourceFactory = builder.build();

        TrackSelectorConfig.Parameters defaultParams = DownloadHelper.n;
        MediaItem.LocalConfiguration localConfig = dataSourceFactory.localConfiguration;
        localConfig.getClass();
        // The content type inferred from the URI and MIME type must equal 4. The comparison result
        // goes to VastXmlParser2.requireTrue before any parameters are built.
        int inferContentType = Constants.inferContentType(localConfig.uri, localConfig.mimeType);

        boolean hasExpectedType = (inferContentType == 4);
        VastXmlParser2.requireTrue(hasExpectedType);
        // Starts from context-based parameters, then copies them into a second builder to force
        // the highest bitrate and keep selections within renderer capabilities.
        TrackSelectorConfig.Parameters.Builder builder2 = new TrackSelectorConfig.Parameters.Builder(context);
        TrackSelectorConfig.Parameters newParams = new TrackSelectorConfig.Parameters(builder2);

        TrackSelectorConfig.Parameters.Builder builder3 = new TrackSelectorConfig.Parameters.Builder(newParams);
        builder3.forceHighestBitrate = true;
        builder3.exceedRendererCapabilities = false;
        newParams = new TrackSelectorConfig.Parameters(builder3);
        // No renderer factory or data source is passed here, unlike in createHelperWithDataSource.
        return DownloadHelper.c(dataSourceFactory, newParams, null, null);
    }

    public final static DownloadHelper createHelperWithDataSource(Uri uri, String id, Context context, androidx.media3.datasource.a.a_2 dataSource) {
        uri.getClass();
        id.getClass();
        context.getClass();
        dataSource.getClass();
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.uri = uri;
        builder.mediaId = id;
        MediaItem dataSourceFactory = builder.build();
        
        TrackSelectorConfig.Parameters defaultParams = DownloadHelper.n;
        BaseRenderersFactory renderer = new BaseRenderersFactory(context);
        // Uses the shared DownloadHelper.n parameters rather than the download-tuned ones built in
        // createHelper.
        DownloadHelper helper = DownloadHelper.c(dataSourceFactory, defaultParams, renderer, dataSource);
        return helper;
    }

    public final static DownloadHelper createHelperFromParts(MediaItem mediaItem, i mediaSource, TrackSelectorConfig.Parameters trackSelectionParameters, RendererFactory renderersFactory) {
        mediaItem.getClass();
        trackSelectionParameters.getClass();
        renderersFactory.getClass();
        return new DownloadHelper(mediaItem, mediaSource, trackSelectionParameters, renderersFactory);
    }
}
