/*
 * Immutable width-and-height pair in which -1 marks an unknown dimension. UNKNOWN holds -1 for
 * both, and equality, hashing and the WxH text all depend only on the two numbers.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class FrameSize {
    public static final FrameSize UNKNOWN = new FrameSize(-1, -1);
    public final int width;
    public final int height;

    static {
        new FrameSize(0, 0);
    }

    public FrameSize(int width, int height) {
        // Each dimension must be -1 or non-negative. For example, (-1, 5) passes while (-2, 5)
        // fails the check.
        Assertions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof FrameSize) {
            FrameSize frameSize = (FrameSize) obj;
            if (this.width == frameSize.width && this.height == frameSize.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.width;
        // Width is rotated by 16 bits before the XOR with height, so swapped sizes usually hash
        // apart. For example, 1x0 gives 65536 while 0x1 gives 1.
        return this.height ^ ((i >>> 16) | (i << 16));
    }

    @Override
    public final String toString() {
        // 26 is only an initial capacity. Longer text still fits because the builder grows.
        StringBuilder sb = new StringBuilder(26);
        sb.append(this.width);
        sb.append("x");
        sb.append(this.height);
        return sb.toString();
    }
}
