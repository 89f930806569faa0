/*
 * Converts subtitle descriptions in two steps: a SubtitleTrack becomes a subtitle configuration,
 * and a configuration becomes a Format. It also checks a Format against the player's renderers.
 * The MIME type is normalized in both conversions.
 */
package com.bitmovin.player.core.mediasource;

import android.net.Uri;

import androidx.media3.common.Format;

import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.playback.NullSafeEquals;

import unnamed.DataSourceFactory.SubtitleConfiguration;
import unnamed.MimeTypeHelper;

public abstract class SubtitleTrackMapper {
    public static final Format toFormat(SubtitleConfiguration subtitleTrackConfig) {
        return buildFormat(subtitleTrackConfig);
    }

    public static final SubtitleConfiguration toSubtitleConfiguration(SubtitleTrack track) {
        return buildSubtitleConfiguration(track);
    }

    private static final SubtitleConfiguration buildSubtitleConfiguration(SubtitleTrack subtitleTrack) {
        String mimeType = subtitleTrack.getMimeType();
        // When the track has no MIME type it is resolved from the URL; if that also fails, the
        // track maps to null instead of a configuration.
        if (mimeType == null) {
            mimeType = NullSafeEquals.urlMimeTypeResolver.resolve(subtitleTrack.getUrl());
            if (mimeType == null) {
                return null;
            }
        }
        SubtitleConfiguration.Builder builder = new SubtitleConfiguration.Builder(Uri.parse(subtitleTrack.getUrl()));
        String id = subtitleTrack.getId();
        builder.g = id;
        String normalized = MimeTypeHelper.normalizeMimeType(mimeType);
        builder.b = normalized;
        String language = subtitleTrack.getLanguage();
        builder.c = language;
        String label = subtitleTrack.getLabel();
        builder.f = label;
        // Default tracks get 1 and others 4; forced tracks get 1048576 and others 128, so each of
        // these two builder values is always set.
        int defaultFlags = subtitleTrack.isDefault() ? 1 : 4;
        builder.d = defaultFlags;
        int forcedFlags = subtitleTrack.isForced() ? 1048576 : 128;
        builder.e = forcedFlags;
        return new SubtitleConfiguration(builder);
    }

    public static final boolean supportsSubtitles(PlayerAdapter player, Format subtitle) {
        return hasTextRenderer(player, subtitle);
    }

    private static final boolean hasTextRenderer(PlayerAdapter playerAdapter, Format format) {
        int rendererCount = playerAdapter.getRendererCount();
        // Returns true at the first renderer of type 3 whose support level for the format is at
        // least 4. With no renderers, or none that qualify, it returns false.
        for (int i = 0; i < rendererCount; i++) {
            if (playerAdapter.getRendererType(i) == 3) {
                int supportsFormat = playerAdapter.getRendererCapabilities()[i].supportsFormat(format);
                if (supportsFormat >= 4) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final Format buildFormat(SubtitleConfiguration subtitleConfiguration) {
        Format.Builder builder = new Format.Builder();
        // The MIME type is normalized again here, so configurations not built by
        // buildSubtitleConfiguration still yield a format with a normalized MIME type.
        builder.m = MimeTypeHelper.normalizeMimeType(subtitleConfiguration.b);
        builder.d = subtitleConfiguration.c;
        builder.e = subtitleConfiguration.d;
        builder.f = subtitleConfiguration.e;
        builder.b = subtitleConfiguration.f;
        builder.a = subtitleConfiguration.g;
        return new Format(builder);
    }
}
