/*
 * Converts Cast MediaTrack entries into the player's AudioTrack and SubtitleTrack models, using
 * the same label fallback and id format for both.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.google.android.gms.cast.MediaTrack;

import java.util.Collections;

public abstract class CastTrackMapper {
    public static final AudioTrack toAudioTrack(MediaTrack mediaTrack) {
        mediaTrack.getClass();
        String contentId = mediaTrack.getContentId();
        String name = mediaTrack.getName();
        // Label fallback is name, then language, then the numeric track id as text. A track with
        // id 7, no name and language "en" is labelled "en"; with neither name nor language it is
        // labelled "7".
        if (name == null) {
            name = mediaTrack.getLanguage();
            if (name == null) {
                name = String.valueOf(mediaTrack.getId());
            }
        }
        // The id is always the decimal track id, whatever label was chosen.
        String valueOf = String.valueOf(mediaTrack.getId());
        String language = mediaTrack.getLanguage();
        return new AudioTrack(contentId, name, valueOf, false, language, Collections.emptyList());
    }

    public static final SubtitleTrack toSubtitleTrack(MediaTrack mediaTrack) {
        mediaTrack.getClass();
        String contentId = mediaTrack.getContentId();
        String contentType = mediaTrack.getContentType();
        String name = mediaTrack.getName();
        if (name == null) {
            name = mediaTrack.getLanguage();
            if (name == null) {
                name = String.valueOf(mediaTrack.getId());
            }
        }
        String valueOf = String.valueOf(mediaTrack.getId());
        String language = mediaTrack.getLanguage();
        // Content type is passed through only for subtitles; the boolean arguments are all false
        // and the list is empty, as for audio.
        return new SubtitleTrack(contentId, contentType, name, valueOf, false, language, false, Collections.emptyList());
    }
}
