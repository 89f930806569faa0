/*
 * Enumerates the manifest and media MIME types the player knows, each constant carrying its MIME
 * string. The top-level constants cover JSON and the DASH, HLS and Smooth Streaming manifests. The
 * nested AudioMimeType, TextMimeType and VideoMimeType enums cover audio, subtitle and video
 * content.
 */
package com.bitmovin.player.core.playback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum MimeType {
    Json("application/json"),
    Dash("application/dash+xml"),
    Hls("application/x-mpegURL"),
    SmoothStreaming("application/vnd.ms-sstr+xml");

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    /**
     * The MIME string is also returned by toString, so string concatenation or logging yields
     * application/dash+xml for Dash rather than the constant name.
     */
    private final String mimeType;

    public enum AudioMimeType {
        Mp4("audio/mp4"),
        Mpeg("audio/mpeg");

        private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
        private final String mimeType;

        AudioMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public final String getMimeType() {
            return this.mimeType;
        }

        public String toString() {
            return this.mimeType;
        }
    }

    public enum TextMimeType {
        WebVtt("text/vtt");

        private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
        private final String mimeType;

        TextMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public final String getMimeType() {
            return this.mimeType;
        }

        public String toString() {
            return this.mimeType;
        }
    }

    public enum VideoMimeType {
        Mp4("video/mp4"),
        WebM("video/webm"),
        H263("video/3gpp");

        private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
        private final String mimeType;

        VideoMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public final String getMimeType() {
            return this.mimeType;
        }

        public String toString() {
            return this.mimeType;
        }
    }

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    /**
     * Overrides the enum default, so name() is the way to get the constant name. valueOf expects
     * the name, such as Hls, not the MIME string.
     */
    public String toString() {
        return this.mimeType;
    }
}
