// Stand-in for IMA PAL's ConsentSettings: whether the nonce may carry storage-based signals.
package com.google.ads.interactivemedia.pal;

public class ConsentSettings {
    private final boolean allowStorage;

    private ConsentSettings(boolean allowStorage) {
        this.allowStorage = allowStorage;
    }

    public boolean getAllowStorage() {
        return allowStorage;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean allowStorage;

        public Builder allowStorage(boolean allow) {
            allowStorage = allow;
            return this;
        }

        public ConsentSettings build() {
            return new ConsentSettings(allowStorage);
        }
    }
}
