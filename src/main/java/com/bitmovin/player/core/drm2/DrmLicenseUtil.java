/*
 * Builds HTTP license callbacks from DRM configs and runs offline license work through an
 * OfflineLicenseHelper on DrmThreadHelper's handler thread. createLicenseCallback picks an
 * HttpRequestType from the config's class and stacks data source factories under a
 * DrmRequestCallback. It then applies the config's filtered HTTP headers and any prepare-message
 * or prepare-license transformer. downloadLicense, releaseLicense and downloadLicenseForFormat
 * each build a fresh helper through createMediaDrmSession, which reuses createLicenseCallback with
 * the default player config. Each then passes a small Function1 to runWithHandlerThread, and that
 * function calls the helper while holding the helper's monitor. queryLicenseDurations instead
 * builds its helper from a plain HttpMediaDrmCallback for the given license URL, with no DRM
 * config.
 */
package com.bitmovin.player.core.drm2;

import android.util.Pair;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.PlayerConfigKt;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException;
import com.bitmovin.player.api.drm.ClearKeyConfig;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.NagraConnectConfig;
import com.bitmovin.player.api.drm.PlayReadyConfig;
import com.bitmovin.player.api.drm.PrepareLicenseCallback;
import com.bitmovin.player.api.drm.PrepareMessageCallback;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.playback.DrmThreadHelper;
import com.bitmovin.player.core.drm3.BitmovinDrmSessionManager;
import com.bitmovin.player.core.drm3.DrmRequestCallback;
import com.bitmovin.player.core.datasource.ConfiguredHttpDataSourceFactory;
import com.bitmovin.player.core.datasource.DataSourceFactories;
import com.bitmovin.player.core.datasource.MetricsHttpDataSource;
import com.bitmovin.player.core.datasource.MetricsHttpDataSourceFactory;
import com.bitmovin.player.core.warning.SourceWarningListener;
import com.google.common.util.concurrent.SettableFuture;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.DrmUuids;
import kotlin.jvm.internal.Lambda;
import unnamed.MessageFormatter;
import unnamed.SavedStateDefaults;
import unnamed.SessionFutureRunnable;
import unnamed.SetDifferences;
import unnamed.CoroutineAssert;
import unnamed.VastXmlParser2;

/**
 * Abstract and made only of static members, so it is used as a namespace rather than instantiated.
 */
public abstract class DrmLicenseUtil {

    /**
     * Returns a DrmRequestCallback; it is returned as an HttpMediaDrmCallback, so it is a subtype
     * of that class. The type checks run in order: Widevine, ClearKey, NagraConnect, PlayReady,
     * and anything else is rejected.
     */
    public static final HttpMediaDrmCallback createLicenseCallback(
            DrmConfig drmConfig,
            String userAgent,
            MetricsHttpDataSource.TransferCompletionListener listener,
            PlayerConfig playerConfig,
            SourceWarningListener sourceWarningListener
    ) {
        // Every throwable, checked or not, leaves through sneakyThrow unchanged, so an
        // UnsupportedDrmException reaches the caller without being wrapped.
        try {
            HttpRequestType requestType;
            if (drmConfig instanceof WidevineConfig) {
                requestType = HttpRequestType.DrmLicenseWidevine;
            } else {
                if (drmConfig instanceof ClearKeyConfig) {
                    // ClearKey is not meant to reach this HTTP path; once the assertion call
                    // returns, the method yields null instead of a callback.
                    CoroutineAssert.fail("Unexpected networking setup for ClearKey requested.");
                    return null;
                }
                if (drmConfig instanceof NagraConnectConfig) {
                    requestType = HttpRequestType.DrmLicenseNagraConnect;
                } else {
                    // Any other DrmConfig subtype ends here, and the exception passes out through
                    // the catch below.
                    if (!(drmConfig instanceof PlayReadyConfig)) {
                        throw new UnsupportedDrmException("Unsupported DRM config: " + drmConfig);
                    }
                    requestType = HttpRequestType.DrmLicensePlayReady;
                }
            }
            // The last argument is true only for PlayReady with a non-null license URL: PlayReady
            // with a URL gives true, while Widevine with a URL gives false.
            DrmRequestCallback drmRequestCallback = createLicenseSession(
                    requestType,
                    drmConfig.getLicenseUrl(),
                    userAgent,
                    listener,
                    playerConfig,
                    sourceWarningListener,
                    drmConfig instanceof PlayReadyConfig && drmConfig.getLicenseUrl() != null
            );
            // Header filtering may report a warning through sourceWarningListener, so that
            // listener must be non-null whenever the config has headers with a null key or value.
            applyHttpHeaders(drmRequestCallback, drmConfig, sourceWarningListener);
            // The three config types expose the same pair of prepare callbacks but share no typed
            // accessor here, so each needs its own cast; the Widevine and NagraConnect branches
            // return early, and PlayReady falls through to the shared return.
            if (drmConfig instanceof WidevineConfig) {
                WidevineConfig config = (WidevineConfig) drmConfig;
                setPrepareCallbacks(drmRequestCallback, config.getPrepareLicenseCallback(), config.getPrepareMessageCallback());
                return drmRequestCallback;
            }
            if (drmConfig instanceof NagraConnectConfig) {
                NagraConnectConfig config = (NagraConnectConfig) drmConfig;
                setPrepareCallbacks(drmRequestCallback, config.getPrepareLicenseCallback(), config.getPrepareMessageCallback());
                return drmRequestCallback;
            }
            if (drmConfig instanceof PlayReadyConfig) {
                PlayReadyConfig playReadyConfig = (PlayReadyConfig) drmConfig;
                setPrepareCallbacks(drmRequestCallback, playReadyConfig.getPrepareLicenseCallback(), playReadyConfig.getPrepareMessageCallback());
            }
            return drmRequestCallback;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a new helper and, on the handler thread, passes keySetId with the empty-init-data
     * format to the helper's b method with the value 2; any result is discarded.
     */
    public static final void downloadLicense(
            final byte[] keySetId,
            DrmConfig drmConfig,
            String userAgent,
            SourceWarningListener sourceWarningListener
    ) {
        // A Kotlin-style Function1 of arity 1, per super(1); invoke casts its argument to
        // OfflineLicenseHelper, so it works only when called with a helper.
        final class DownloadKeysCallback extends Lambda implements Function1 {
            public DownloadKeysCallback() {
                super(1);
            }

            public final void downloadKeys(OfflineLicenseHelper helper) {
                byte[] bytes = keySetId;
                // Locking the helper serializes calls on the same helper; bytes.getClass() throws
                // NullPointerException for a null keySetId before b is reached.
                synchronized (helper) {
                    bytes.getClass();
                    helper.b(2, bytes, OfflineLicenseHelper.FORMAT_WITH_EMPTY_DRM_INIT_DATA);
                }
            }

            @Override // unnamed.Lambda implements kotlin.jvm.functions.Function1
            public Object invoke(Object obj2) {
                downloadKeys((OfflineLicenseHelper) obj2);
                // Returns Unit to satisfy Function1, because downloadKeys has no result.
                return Unit.INSTANCE;
            }
        }
        // Every call constructs its own helper, session manager and license callback; nothing is
        // cached between calls.
        DrmThreadHelper.runWithHandlerThread(createMediaDrmSession(drmConfig, userAgent, sourceWarningListener), new DownloadKeysCallback());
    }

    /**
     * Same flow as downloadLicense, except that b receives the value 3 instead of 2.
     */
    public static final void releaseLicense(
            final byte[] keySetId,
            DrmConfig drmConfig,
            String userAgent,
            SourceWarningListener sourceWarningListener
    ) {
        final class ReleaseKeysCallback extends Lambda implements Function1 {
            public ReleaseKeysCallback() {
                super(1);
            }

            public final void releaseKeys(OfflineLicenseHelper helper) {
                byte[] bytes = keySetId;
                synchronized (helper) {
                    bytes.getClass();
                    helper.b(3, bytes, OfflineLicenseHelper.FORMAT_WITH_EMPTY_DRM_INIT_DATA);
                }
            }

            @Override // unnamed.Lambda implements kotlin.jvm.functions.Function1
            public Object invoke(Object obj2) {
                releaseKeys((OfflineLicenseHelper) obj2);
                return Unit.INSTANCE;
            }
        }
        DrmThreadHelper.runWithHandlerThread(createMediaDrmSession(drmConfig, userAgent, sourceWarningListener), new ReleaseKeysCallback());
    }

    /**
     * Scans the entries in order and returns the first whose matches accepts
     * DrmUuids.WIDEVINE_UUID, or null when none match or schemeDataCount is 0. For example, with
     * three entries where only the second matches, it returns the second and stops. A null entry
     * throws at getClass.
     */
    private static final DrmInitData.SchemeData findSchemeData(DrmInitData drmInitData) {
        DrmInitData.SchemeData schemeData = null;
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData schemeData2 = drmInitData.schemeDatas[i];
            schemeData2.getClass();
            if (schemeData2.matches(DrmUuids.WIDEVINE_UUID)) {
                schemeData = schemeData2;
                break;
            }
        }
        return schemeData;
    }

    /**
     * Passes a null transfer listener and the default player config, so these offline calls use
     * default tweaks and report no transfer metrics. The session manager is keyed by the config's
     * UUID and uses the framework MediaDrm provider.
     */
    private static final OfflineLicenseHelper createMediaDrmSession(
            DrmConfig drmConfig,
            String userAgent,
            SourceWarningListener sourceWarningListener
    ) {
        HttpMediaDrmCallback drmCallback = createLicenseCallback(drmConfig, userAgent, null, PlayerConfigKt.getDEFAULT_PLAYER_CONFIG(), sourceWarningListener);
        DefaultDrmSessionManager build = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmConfig.getUuid(), FrameworkMediaDrm.DEFAULT_PROVIDER).build(drmCallback);
        build.getClass();
        OfflineLicenseHelper helper = new OfflineLicenseHelper(build, new DrmSessionEventListener.EventDispatcher());
        return helper;
    }

    /**
     * Returns null, with no thread or network work, when format is null, when it has no DRM init
     * data, or when no scheme data matches the Widevine UUID. Otherwise it returns the byte array
     * that helper.b gives for the value 2, a null key set and this format.
     */
    public static final byte[] downloadLicenseForFormat(
            final Format format,
            DrmConfig drmConfig,
            String userAgent,
            SourceWarningListener sourceWarningListener
    ) {
        if (format != null) {
            DrmInitData drmInitData = format.drmInitData;
            if (drmInitData != null) {
                if (findSchemeData(drmInitData) != null) {
                    final class DownloadLicenseBytesCallback extends Lambda implements Function1 {
                        public DownloadLicenseBytesCallback() {
                            super(1);
                        }

                        public final byte[] downloadLicenseBytes(OfflineLicenseHelper helper) {
                            byte[] keySetId;
                            synchronized (helper) {
                                // The format is captured as final, so this check repeats the null
                                // test already passed outside and holds unless drmInitData changes
                                // in between.
                                VastXmlParser2.requireTrue(format.drmInitData != null);
                                keySetId = helper.b(2, null, format);
                            }
                            return keySetId;
                        }

                        @Override
                        public Object invoke(Object obj) {
                            return downloadLicenseBytes((OfflineLicenseHelper) obj);
                        }
                    }
                    // The cast assumes runWithHandlerThread returns the value of invoke, which
                    // here is the byte array or null.
                    return (byte[]) DrmThreadHelper.runWithHandlerThread(createMediaDrmSession(drmConfig, userAgent, sourceWarningListener), new DownloadLicenseBytesCallback());
                }
            }
        }
        return null;
    }

    /**
     * Copies only entries whose key and value are both non-null onto the callback, and warns once
     * when any are dropped.
     */
    private static final void applyHttpHeaders(
            HttpMediaDrmCallback drmRequestCallback,
            DrmConfig drmConfig,
            SourceWarningListener sourceWarningListener
    ) {
        Map<String, String> httpHeaders = drmConfig.getHttpHeaders();
        if (httpHeaders == null) {
            // A missing header map is treated as empty, so there is no warning and no properties
            // are set.
            httpHeaders = SavedStateDefaults.EMPTY_MAP;
            httpHeaders.getClass();
        }
        // LinkedHashMap keeps the source map's iteration order, so properties are applied in that
        // order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }

        // Headers with a null key or value are dropped and reported as a warning.
        if (linkedHashMap.size() != httpHeaders.size()) {
            // The count is the number of dropped entries. For example, {a:1, b:null, null:2} keeps
            // {a:1}, so the message says 2 and appends SetDifferences.describeDifference of the
            // original and kept key sets.
            sourceWarningListener.onSourceWarning(
                    SourceWarningCode.General,
                    MessageFormatter.formatMessage(
                                    httpHeaders.size() - linkedHashMap.size(),
                                    "There are ",
                                    " DRM HTTP header with `null` key or value. Filtered header key values: "
                    ).append(SetDifferences.describeDifference(httpHeaders.keySet(), (Set) linkedHashMap.keySet())).toString()
            );
        }
        // Only the filtered map is applied, so no null ever reaches setKeyRequestProperty.
        applyKeyRequestProperties(drmRequestCallback, linkedHashMap);
    }

    /**
     * Stacks three factories: a Cronet-or-fallback factory built from the player's tweaks config,
     * wrapped by a metrics factory tagged with the request type and listener, wrapped by a factory
     * that adds the user agent, player config and warning listener. The DrmRequestCallback then
     * uses the outermost one.
     */
    private static final DrmRequestCallback createLicenseSession(
            HttpRequestType type,
            String licenseUrl,
            String userAgent,
            MetricsHttpDataSource.TransferCompletionListener listener,
            PlayerConfig playerConfig,
            SourceWarningListener sourceWarningListener,
            boolean forceLicenseUrl
    ) {
        MetricsHttpDataSourceFactory metricsHttpDataSourceFactory = new MetricsHttpDataSourceFactory(
                type,
                DataSourceFactories.createCronetOrFallbackFactory(playerConfig.getTweaksConfig().getCronetEngine(), false),
                listener
        );
        ConfiguredHttpDataSourceFactory configuredHttpDataSourceFactory = new ConfiguredHttpDataSourceFactory(
                userAgent,
                type,
                metricsHttpDataSourceFactory,
                playerConfig,
                sourceWarningListener
        );
        return new DrmRequestCallback(licenseUrl, forceLicenseUrl, configuredHttpDataSourceFactory);
    }

    /**
     * Returns null when both callbacks are null, leaving any existing transformer untouched.
     * Otherwise it installs a transformer and returns Unit. A callback of only one kind still
     * installs a transformer, and the missing side passes its bytes through.
     */
    private static final Unit setPrepareCallbacks(
            DrmRequestCallback drmRequestCallback,
            final PrepareLicenseCallback prepareLicenseCallback,
            final PrepareMessageCallback prepareMessageCallback
    ) {
        if (prepareMessageCallback == null && prepareLicenseCallback == null) {
            drmRequestCallback = null;
        }
        if (drmRequestCallback != null) {
            drmRequestCallback.setTransformer(new DrmRequestCallback.KeyRequestTransformer() {
                @Override
                public byte[] encodeRequest(byte[] request) {
                    byte[] prepareMessage;
                    request.getClass();
                    PrepareMessageCallback prepareMessageCallback2 = prepareMessageCallback;
                    // Falls back to the unmodified request when there is no message callback or
                    // when it returns null.
                    return (prepareMessageCallback2 == null || (prepareMessage = prepareMessageCallback2.prepareMessage(request)) == null) ? request : prepareMessage;
                }

                @Override
                public byte[] decodeResponse(byte[] response) {
                    byte[] prepareLicense;
                    response.getClass();
                    PrepareLicenseCallback prepareLicenseCallback2 = prepareLicenseCallback;
                    // Likewise, keeps the raw license response when the license callback is absent
                    // or returns null.
                    return (prepareLicenseCallback2 == null || (prepareLicense = prepareLicenseCallback2.prepareLicense(response)) == null) ? response : prepareLicense;
                }
            });
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Uses a BitmovinDrmSessionManager with null key request parameters and a plain
     * HttpMediaDrmCallback on the default factory. Headers, transformers and metrics from the
     * other paths do not apply here.
     */
    public static final Pair queryLicenseDurations(
            final byte[] keySetId,
            String licenseUrl,
            String userAgent
    ) {
        final class QueryLicenseDurationsCallback extends Lambda implements Function1 {
            public QueryLicenseDurationsCallback() {
                super(1);
            }

            public final Pair queryLicenseDurations(OfflineLicenseHelper helper) {
                byte[] bytes = keySetId;
                // Zero serves as both durations in the expired-keys result below.
                long j = 0L;
                try {
                    synchronized (helper) {
                        bytes.getClass();
                        try {
                            // The session from helper.a(1, ...) goes to a SessionFutureRunnable
                            // posted on the helper's handler, and this thread blocks on get until
                            // that runnable sets the future.
                            final DrmSession drmSession = helper.a(1, bytes, OfflineLicenseHelper.FORMAT_WITH_EMPTY_DRM_INIT_DATA);
                            final SettableFuture<Pair<Long, Long>> create = SettableFuture.create();
                            helper.handler.post(new SessionFutureRunnable(helper, 1, create, drmSession));
                            try {
                                Pair pair = create.get();
                                return pair;
                            } catch (ExecutionException e) {
                                // Both failure modes of get are wrapped in IllegalStateException.
                                // These wrappers are not DrmSessionException, so they bypass the
                                // expired-keys check.
                                throw new IllegalStateException(e);
                            } catch (InterruptedException e2) {
                                throw new IllegalStateException(e2);
                            } finally {
                                // Runs whether get returned or threw, so c is called on every path
                                // once a session was obtained.
                                helper.c();
                            }
                        } catch (DrmSession.DrmSessionException e3) {
                            // Expired keys report no remaining duration.
                            if (e3.getCause() instanceof KeysExpiredException) {
                                return Pair.create(Long.valueOf(j), Long.valueOf(j));
                            }
                            // Any other session error is rethrown here and then leaves unchanged
                            // through the outer sneakyThrow.
                            throw e3;
                        }
                    }
                } catch (Exception e2) {
                    throw sneakyThrow(e2);
                }
            }

            @Override // unnamed.Lambda implements kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                return queryLicenseDurations((OfflineLicenseHelper) obj);
            }
        }
        Object runWithHandlerThread = DrmThreadHelper.runWithHandlerThread(new OfflineLicenseHelper(new BitmovinDrmSessionManager.Builder().setKeyRequestParameters(null).build(new HttpMediaDrmCallback(licenseUrl, false, DataSourceFactories.createDefaultFactory(userAgent))), new DrmSessionEventListener.EventDispatcher()), (Function1) new QueryLicenseDurationsCallback());
        // Throws NullPointerException if the handler-thread call produced null instead of a pair.
        runWithHandlerThread.getClass();
        return (Pair) runWithHandlerThread;
    }

    /**
     * Each entry becomes one key request property; the map's keys are unique, so no property is
     * set twice in one call.
     */
    private static final void applyKeyRequestProperties(HttpMediaDrmCallback drmRequestCallback, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            drmRequestCallback.setKeyRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...); the method never returns
        // normally.
        throw (T) throwable;
    }

}
