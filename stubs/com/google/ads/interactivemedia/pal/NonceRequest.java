// Stand-in for IMA PAL's NonceRequest: the player and playback facts a nonce is made from.
package com.google.ads.interactivemedia.pal;

import java.util.LinkedHashMap;
import java.util.Map;

public class NonceRequest {
    private final Map<String, String> values;

    private NonceRequest(Map<String, String> values) {
        this.values = values;
    }

    Map<String, String> values() {
        return values;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps only these settings, each as text in call order; PAL's builder has more settings than
     * these.
     */
    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, String.valueOf(value));
            return this;
        }

        public Builder continuousPlayback(boolean value) {
            return put("cp", value);
        }

        public Builder descriptionURL(String value) {
            return put("url", value);
        }

        public Builder iconsSupported(boolean value) {
            return put("icons", value);
        }

        public Builder playerType(String value) {
            return put("pt", value);
        }

        public Builder playerVersion(String value) {
            return put("pv", value);
        }

        public Builder sessionId(String value) {
            return put("sid", value);
        }

        public Builder videoPlayerWidth(int value) {
            return put("w", value);
        }

        public Builder videoPlayerHeight(int value) {
            return put("h", value);
        }

        public Builder willAdAutoPlay(boolean value) {
            return put("autoplay", value);
        }

        public Builder willAdPlayMuted(boolean value) {
            return put("muted", value);
        }

        public NonceRequest build() {
            return new NonceRequest(new LinkedHashMap<>(values));
        }
    }
}
