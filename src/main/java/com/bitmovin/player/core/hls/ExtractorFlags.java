package com.bitmovin.player.core.hls;

import unnamed.ExtractorConfig;

public abstract class ExtractorFlags {
    /**
     * Flags are OR-ed onto the existing ones, so bits are only added and never cleared. For
     * example, existing 0b0101 with 0b0010 gives 0b0111.
     */
    public static final ExtractorConfig withFlags(ExtractorConfig extractorConfig, int i) {
        return copyWithFlags(extractorConfig, i);
    }

    // Copies the config with the given flags added to its existing ones.
    private static final ExtractorConfig copyWithFlags(ExtractorConfig extractorConfig, int i) {
        return new ExtractorConfig(extractorConfig.extractor, extractorConfig.flags | i, extractorConfig.k, extractorConfig.c, extractorConfig.d, extractorConfig.q);
    }
}
