/*
 * An immutable width and height pair whose equality and hash depend only on the two integers.
 */
package com.bitmovin.player.core.playback;

public final class Resolution {
    private final double aspectRatio;
    private final int height;
    private final int width;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
        // Uses double division, so a height of 0 yields infinity or NaN rather than throwing.
        this.aspectRatio = ((double) width) / ((double) height);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Resolution)) {
            return false;
        }
        Resolution resolution = (Resolution) other;
        return this.width == resolution.width && this.height == resolution.height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public int hashCode() {
        // Consistent with equals; for example, 1920x1080 hashes to 1920*31+1080 = 60600.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    public String toString() {
        // Formats as Resolution(width=1920, height=1080) and leaves out the aspect ratio.
        return "Resolution(width=" + this.width + ", height=" + this.height + ')';
    }
}
