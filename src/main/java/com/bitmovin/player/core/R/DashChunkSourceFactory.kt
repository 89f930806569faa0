/*
 * Builds DASH chunk sources whose data source is chosen per track.
 * CachingFactory.createDashChunkSource reads its stored data source factory. If that factory is a
 * RequestAwareDataSourceFactory, it asks it for a source keyed by the track's mapped data type;
 * otherwise it creates a plain source. It adds the DRM session holder as a transfer listener when
 * one is given, then passes that source and the other arguments to DashChunkSourceFactory, which
 * forwards them unchanged to DefaultDashChunkSource.
 */
package com.bitmovin.player.core.R

import androidx.media3.common.Format
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.dash.DashChunkSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.dash.PlayerEmsgHandler
import com.bitmovin.player.core.datasource.RequestAwareDataSourceFactory
import com.bitmovin.player.core.factory.DataTypeMapper
import java.util.Objects
import unnamed.ap9
import unnamed.h70
import unnamed.jg1
import unnamed.m31
import unnamed.mj1
import unnamed.od2
import unnamed.om7
import unnamed.rk3
import unnamed.zo5

/**
 * Adds no behaviour of its own: it lets CachingFactory build a DefaultDashChunkSource around the
 * data source it picked, with every argument passed through in the same order.
 */
internal class DashChunkSourceFactory(
    chunkExtractorFactory: jg1.a,
    errorChecker: zo5,
    manifest: od2,
    baseUrlExclusionList: h70,
    periodIndex: Int,
    adaptationSetIndices: IntArray,
    trackSelection: rk3,
    trackType: Int,
    dataSource: DataSource,
    elapsedRealtimeOffsetMs: Long,
    maxSegmentsPerLoad: Int,
    enableEventMessageTrack: Boolean,
    closedCaptionFormats: MutableList<Format>,
    playerEmsgCallback: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
    emsgHandler: om7,
    cmcdConfiguration: mj1?
) : DefaultDashChunkSource(
    chunkExtractorFactory,
    errorChecker,
    manifest,
    baseUrlExclusionList,
    periodIndex,
    adaptationSetIndices,
    trackSelection,
    trackType,
    dataSource,
    elapsedRealtimeOffsetMs,
    maxSegmentsPerLoad,
    enableEventMessageTrack,
    closedCaptionFormats,
    playerEmsgCallback,
    emsgHandler,
    cmcdConfiguration
) {
    /**
     * Defaults to m31.q and one segment per load; both go to the media3 factory, and
     * createDashChunkSource reads them back from it.
     */
    class CachingFactory(
        dataSourceFactory: DataSource.Factory,
        chunkExtractorFactory: jg1.a = m31.q,
        maxSegmentsPerLoad: Int = 1
    ) : DefaultDashChunkSource.Factory(chunkExtractorFactory, dataSourceFactory, maxSegmentsPerLoad) {

        override fun createDashChunkSource(
            errorChecker: zo5,
            manifest: od2,
            baseUrlExclusionList: h70,
            periodIndex: Int,
            adaptationSetIndices: IntArray,
            trackSelection: rk3,
            trackType: Int,
            elapsedRealtimeOffsetMs: Long,
            enableEventMessageTrack: Boolean,
            closedCaptionFormats: MutableList<Format>,
            playerEmsgCallback: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
            drmSessionHolder: ap9?,
            emsgHandler: om7,
            cmcdConfiguration: mj1?
        ): DashChunkSource {
            // Copying the inherited property into a local val gives the when a stable value, so
            // the smart cast to RequestAwareDataSourceFactory works.
            val dataSourceFactory = this.dataSourceFactory
            // Request-aware factories create their data source for the data type of the track
            val mesDataSource = when (dataSourceFactory) {
                is RequestAwareDataSourceFactory -> dataSourceFactory.createRequestDataSource(
                    DataTypeMapper.map(trackType)
                )

                else -> dataSourceFactory.createDataSource()
            }

            // With a holder, the holder is told of every transfer on this track's source; without
            // one, no extra listener is added.
            if (drmSessionHolder != null) {
                mesDataSource.addTransferListener(drmSessionHolder)
            }
            // requireNonNull fails fast with a NullPointerException if the inherited extractor
            // factory is null, rather than passing null into the chunk source.
            return DashChunkSourceFactory(
                Objects.requireNonNull(chunkExtractorFactory),
                errorChecker,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                adaptationSetIndices,
                trackSelection,
                trackType,
                mesDataSource,
                elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgCallback,
                emsgHandler,
                cmcdConfiguration
            )
        }
    }
}
