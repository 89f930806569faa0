/*
 * HTTP license callback that lets an optional transformer rewrite outgoing key request bodies and
 * incoming license responses around the parent's HTTP exchange. Provisioning for the UUID from
 * DrmSchemeUuids.getSchemeUuid goes through a separate call that also receives this callback's key
 * request properties. Other UUIDs use the parent's provisioning. A PreprocessingHttpDataSource is
 * handed the initial PSSH data before it is used.
 */
package com.bitmovin.player.core.drm3;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.util.Arrays;
import java.util.UUID;

import com.bitmovin.player.core.datasource.PreprocessingHttpDataSource;
import com.bitmovin.player.core.decoder.DrmSchemeUuids;

public class DrmRequestCallback extends HttpMediaDrmCallback {
    /**
     * Null until setTransformer is called; with no transformer, key requests and responses pass
     * through unchanged.
     */
    private KeyRequestTransformer transformer;

    /**
     * encodeRequest is applied to the outgoing key request body and decodeResponse to the license
     * bytes returned by the server.
     */
    public interface KeyRequestTransformer {
        byte[] decodeResponse(byte[] bArr);

        byte[] encodeRequest(byte[] bArr);
    }

    public DrmRequestCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, HttpDataSource.Factory httpDataSourceFactory) {
        super(defaultLicenseUrl, forceDefaultLicenseUrl, httpDataSourceFactory);
    }

    public void setTransformer(KeyRequestTransformer keyRequestTransformer) {
        this.transformer = keyRequestTransformer;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        KeyRequestTransformer keyRequestTransformer = this.transformer;
        if (keyRequestTransformer != null) {
            byte[] encodedRequest = keyRequestTransformer.encodeRequest(request.a);
            // Arrays.equals compares content, so a new KeyRequest is built only when encoding
            // actually changed the bytes; otherwise the original request object is sent.
            if (!Arrays.equals(encodedRequest, request.a)) {
                String url = request.b;
                int i = request.c;
                byte[] data = request.d;
                request = new ExoMediaDrm.KeyRequest(url, encodedRequest, data, i);
            }
        }
        // The parent performs the HTTP exchange; its MediaDrmCallbackException propagates and no
        // decoding happens.
        byte[] response = super.executeKeyRequest(uuid, request);
        KeyRequestTransformer keyRequestTransformer2 = this.transformer;
        if (keyRequestTransformer2 != null) {
            // With a transformer the caller gets the decoded bytes; without one it gets the raw
            // response.
            return keyRequestTransformer2.decodeResponse(response);
        }
        return response;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        byte[] response;
        if (DrmSchemeUuids.getSchemeUuid().equals(uuid)) {
            HttpDataSource.Factory factory = this.dataSourceFactory;
            response = androidx.media3.exoplayer.drm.d.a(factory.createDataSource(), request.b, request.a, this.keyRequestProperties);
        } else {
            response = super.executeProvisionRequest(uuid, request);
        }
        return response;
    }

    @Override
    public void preprocessDataSource(androidx.media3.datasource.a dataSource, byte[] initialData) {
        // Other data source types are left unchanged and get no PSSH data.
        if (dataSource instanceof PreprocessingHttpDataSource) {
            ((PreprocessingHttpDataSource) dataSource).setPsshData(initialData);
        }
    }
}
