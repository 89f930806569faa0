/*
 * Wraps another HLS data source factory and rewrites one request type. Requests of type 1 are sent
 * to the delegate with the override type fixed at construction; all other types pass through
 * unchanged.
 */
package com.bitmovin.player.core.hls;

import androidx.media3.datasource.DataSource;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;

public final class OverrideRequestTypeDataSourceFactory implements HlsDataSourceFactory {
    private final HlsDataSourceFactory delegate;
    private final int overrideRequestType;

    public OverrideRequestTypeDataSourceFactory(int i, HlsDataSourceFactory delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        this.overrideRequestType = i;
        this.delegate = delegate;
    }

    @Override
    public DataSource createDataSource(int i) {
        // Requests of type 1 use the override request type, all others are passed through.
        int requestType = i == 1 ? overrideRequestType : i;

        // For example, with override 10002, createDataSource(1) asks the delegate for 10002 and
        // createDataSource(3) asks for 3; a null result from the delegate throws.
        DataSource dataSource = delegate.createDataSource(requestType);
        if (dataSource != null) {
            return dataSource;
        }
        throw new NullPointerException("null cannot be cast to non-null type androidx.media3.datasource.DataSource");
    }
}
