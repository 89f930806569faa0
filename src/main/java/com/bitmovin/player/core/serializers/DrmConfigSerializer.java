/*
 * Maps DrmConfig values to and from DrmConfigData and leaves the actual format work to
 * DrmConfigData's serializer. A decoded DrmConfigData with clear-key entries becomes a
 * ClearKeyConfig; anything else becomes a WidevineConfig built from the optional widevine block.
 * As a result, any non-clear-key DrmConfig subtype comes back as a WidevineConfig after a round
 * trip. licenseRenewable is copied only when present, and otherwise the config keeps its own
 * value.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.drm.ClearKeyConfig;
import com.bitmovin.player.api.drm.ClearKeyConfigEntry;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.WidevineConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ArrayUtils;
import unnamed.CollectionUtil;
import unnamed.MapCapacity;

public final class DrmConfigSerializer implements KSerializer {

    public static final DrmConfigSerializer INSTANCE = new DrmConfigSerializer();

    private static final SerialDescriptor descriptor = DrmConfigData.Companion.serializer().getDescriptor();

    private DrmConfigSerializer() {}

    @Override
    public DrmConfig deserialize(Decoder decoder) {
        DrmConfigData data = (DrmConfigData) decoder.decodeSerializableValue(
                DrmConfigData.Companion.serializer()
            );
        // A non-null entry list, even an empty one, selects the clear-key branch, and the widevine
        // block is then ignored.
        if (data.getClearKeyEntries() != null) {
            DrmConfig drmConfig = new ClearKeyConfig(
                    (ClearKeyConfigEntry[]) data.getClearKeyEntries().toArray(new ClearKeyConfigEntry[0])
                );
            if (data.getLicenseRenewable() != null) {
                drmConfig.setLicenseRenewable(data.getLicenseRenewable());
            }
            return drmConfig;
        }
        WidevineData widevineData = data.getWidevine();
        // Without a widevine block the license URL stays null.
        String licenseUrl = null;
        if (widevineData != null) {
            licenseUrl = widevineData.getLicenseUrl();
        }
        DrmConfig drmConfig2 = new WidevineConfig(licenseUrl);
        WidevineData widevineData2 = data.getWidevine();
        Map<String, String> httpHeaders = null;
        if (widevineData2 != null) {
            Iterable<HttpHeaderData> headers = widevineData2.getHttpHeaders();
            if (headers != null) {
                // The initial capacity is derived from the headers through CollectionUtil and
                // MapCapacity and raised to at least 16; it only affects map growth, not content.
                int capacity = MapCapacity.capacityFor(CollectionUtil.collectionSizeOrDefault(headers, 10));
                Map<String, String> headerMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (HttpHeaderData header : headers) {
                    // Insertion order is kept. A repeated header name keeps its first position but
                    // takes the last value.
                    headerMap.put(header.getName(), header.getValue());
                }
                httpHeaders = new LinkedHashMap<>(headerMap);
            }
        }
        // Null when there is no widevine block or no header list.
        drmConfig2.setHttpHeaders(httpHeaders);
        if (data.getLicenseRenewable() != null) {
            drmConfig2.setLicenseRenewable(data.getLicenseRenewable());
        }
        return drmConfig2;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (DrmConfig) obj);
    }

    public void encode(Encoder encoder, DrmConfig value) {
        // Clear-key configs send only their entries and the renewable flag. Every other type sends
        // URL and headers and no entries, which matches the branch test in deserialize.
        DrmConfigData data = (value instanceof ClearKeyConfig) ?
                new DrmConfigData(
                    null,
                    null,
                    ArrayUtils.asList(((ClearKeyConfig) value).getEntries()),
                    value.isLicenseRenewable()
                ) :
                new DrmConfigData(
                    value.getLicenseUrl(),
                    value.getHttpHeaders(),
                    null,
                    value.isLicenseRenewable()
            );
        encoder.encodeSerializableValue(DrmConfigData.Companion.serializer(), data);
    }

}
