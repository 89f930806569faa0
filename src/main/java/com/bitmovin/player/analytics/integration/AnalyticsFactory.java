/*
 * Builds a DefaultDeepLinkRouter from a context, an analytics config and default metadata, after
 * null-checking each one with getClass().
 */
package com.bitmovin.player.analytics.integration;

import android.content.Context;

import com.bitmovin.analytics.api.AnalyticsConfig;
import com.bitmovin.analytics.api.DefaultMetadata;

public abstract class AnalyticsFactory {

    public static final DeepLinkRouter create(Context context, AnalyticsConfig analyticsConfig, DefaultMetadata analyticsMetadata) {
        context.getClass();
        analyticsConfig.getClass();
        analyticsMetadata.getClass();
        return new DefaultDeepLinkRouter(context, analyticsConfig, analyticsMetadata);
    }
}
