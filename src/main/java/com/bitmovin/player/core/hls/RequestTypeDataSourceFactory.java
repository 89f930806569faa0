/*
 * Adapts a plain data source factory to the HLS factory interface. A RequestAwareDataSourceFactory
 * receives an HttpRequestType derived from the integer type, while any other factory is called
 * with no type, so the argument is ignored for it.
 */
package com.bitmovin.player.core.hls;

import androidx.media3.datasource.DataSource;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.datasource.RequestAwareDataSourceFactory;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;

public final class RequestTypeDataSourceFactory implements HlsDataSourceFactory {
    private final DataSource.Factory dataSourceFactory;

    public RequestTypeDataSourceFactory(DataSource.Factory dataSourceFactory) {
        if (dataSourceFactory == null) {
            throw new NullPointerException("dataSourceFactory");
        }
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public DataSource createDataSource(int i) {
        DataSource.Factory factory = this.dataSourceFactory;
        // Factories that are not request-aware ignore the argument; a null data source throws.
        if (!(factory instanceof RequestAwareDataSourceFactory)) {
            DataSource dataSource = this.dataSourceFactory.createDataSource();
            if (dataSource != null) {
                return dataSource;
            }
            throw new NullPointerException("null cannot be cast to non-null type androidx.media3.datasource.DataSource");
        }
        // Map the data type to the request type passed to request-aware factories.
        int intValue = Integer.valueOf(i).intValue();
        HttpRequestType requestType;
        // Types 0, 1 and any unlisted value map to Unknown, 3 maps to KeyHlsAes, and 10001, 10002
        // and 10003 map to MediaVideo, MediaAudio and MediaSubtitles. For example, 10003 becomes
        // MediaSubtitles and 2 becomes Unknown.
        if (intValue == 0) {
            requestType = HttpRequestType.Unknown;
        } else if (intValue == 1) {
            requestType = HttpRequestType.Unknown;
        } else if (intValue != 3) {
            switch (intValue) {
                case 10001:
                    requestType = HttpRequestType.MediaVideo;
                    break;
                case 10002:
                    requestType = HttpRequestType.MediaAudio;
                    break;
                case 10003:
                    requestType = HttpRequestType.MediaSubtitles;
                    break;
                default:
                    requestType = HttpRequestType.Unknown;
                    break;
            }
        } else {
            requestType = HttpRequestType.KeyHlsAes;
        }
        return ((RequestAwareDataSourceFactory) factory).createRequestDataSource(requestType);
    }
}
