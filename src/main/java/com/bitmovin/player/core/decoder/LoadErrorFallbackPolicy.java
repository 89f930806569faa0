/*
 * Decides whether a failed load may fall back, using the fallback setting from the player's tweaks
 * configuration. The setting is read once at construction, so a setting replaced on the
 * configuration afterwards is not seen.
 */
package com.bitmovin.player.core.decoder;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import com.bitmovin.player.api.LoadErrorFallbackConfig;
import com.bitmovin.player.api.PlayerConfig;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

public final class LoadErrorFallbackPolicy extends DefaultLoadErrorHandlingPolicy {
    private final LoadErrorFallbackConfig fallbackConfig;

    public LoadErrorFallbackPolicy(PlayerConfig playerConfig) {
        super();
        this.fallbackConfig = playerConfig.getTweaksConfig().getLoadErrorFallbackConfig();
    }

    @Override
    public boolean isEligibleForFallback(IOException iOException) {
        LoadErrorFallbackConfig loadErrorFallbackConfig = this.fallbackConfig;
        // A status-code setting matches only HTTP invalid-response-code failures. A custom
        // callback sees every IOException and its answer is returned as is. With no setting, the
        // parent's default rule applies.
        if (loadErrorFallbackConfig instanceof LoadErrorFallbackConfig.HttpStatusCode) {
            return ErrorCodeMatcher.matchesStatusCode(iOException, ((LoadErrorFallbackConfig.HttpStatusCode) loadErrorFallbackConfig).getStatusCodes());
        }
        if (loadErrorFallbackConfig instanceof LoadErrorFallbackConfig.Custom) {
            return ((LoadErrorFallbackConfig.Custom) loadErrorFallbackConfig).getCallback().invoke(iOException).booleanValue();
        }
        if (loadErrorFallbackConfig == null) {
            return super.isEligibleForFallback(iOException);
        }
        // The config is sealed: no other subtype exists.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onLoadTaskConcluded(long loadTaskId) {
    }
}
