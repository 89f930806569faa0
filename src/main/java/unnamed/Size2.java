/*
 * Immutable integer width-by-height pair that can be scaled to another size while keeping its
 * aspect ratio. Sizes are ordered by area, and equality and hashing compare both dimensions.
 */
package unnamed;

public final class Size2 implements Comparable {
    public final int height;
    public final int width;

    public Size2(final int width, final int height) {
        this.width = width;
        this.height = height;
    }


    public final Size2 scaleToFit(final Size2 other) {
        int otherHeight = other.height;
        int width = this.width;
        int otherWidth = other.width;
        int height = this.height;
        boolean matchWidth;
        // Cross-multiplication compares the aspect ratios without division. Example: this 4x3 and
        // other 8x8 give 32 > 24, so the height is matched, giving 10x8.
        if (width * otherHeight <= otherWidth * height) {
            matchWidth = true;
        } else {
            matchWidth = false;
        }

        // Integer division truncates the derived side. A zero width or height in this size throws
        // ArithmeticException on the branch that divides by it.
        return matchWidth
                ? new Size2(otherWidth, otherWidth * height / width)
                : new Size2(width * otherHeight / height, otherHeight);
    }


    public final Size2 scaleToFill(final Size2 other) {
        int otherHeight = other.height;
        int width = this.width;
        int otherWidth = other.width;
        int height = this.height;
        boolean matchWidth;
        // The test is reversed from scaleToFit. Example: 4x3 against 8x8 gives 32 >= 24, so the
        // width is matched, giving 8x6.
        if (width * otherHeight >= otherWidth * height) {
            matchWidth = true;
        } else {
            matchWidth = false;
        }
        Size2 result;
        if (matchWidth) {
            result = new Size2(otherWidth, otherWidth * height / width);
        } else {
            result = new Size2(width * otherHeight / height, otherHeight);
        }

        return result;
    }


    // Orders sizes by their area.
    @Override
    public final int compareTo(final Object other) {
        Size2 size = (Size2) other;
        int height = this.height;
        int width = this.width;
        int otherHeight = size.height;
        int otherWidth = size.width;
        // Sizes with equal area, such as 2x6 and 3x4, compare as 0 even though equals treats them
        // as different.
        int area = height * width;
        int otherArea = otherHeight * otherWidth;
        return otherArea < area ? 1 : (otherArea > area ? -1 : 0);
    }


    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else {
            Class otherClass;
            if (other != null) {
                otherClass = other.getClass();
            } else {
                otherClass = null;
            }

            // An exact class comparison is used, so null or any other class is never equal.
            if (Size2.class != otherClass) {
                return false;
            } else {
                Size2 size = (Size2) other;
                return this.width == size.width && this.height == size.height;
            }
        }
    }


    @Override
    public final int hashCode() {
        // Example: 4x3 hashes to 4*31+3 = 127.
        return this.width * 31 + this.height;
    }


    @Override
    public final String toString() {
        // Example: width 4 and height 3 give "4x3".
        return "" + this.width + 'x' + this.height;
    }
}
