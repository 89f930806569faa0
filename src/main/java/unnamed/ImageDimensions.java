/*
 * Immutable width and height pair whose rotation-aware constructor swaps the sides for rotations
 * that are not a multiple of 180.
 */
package unnamed;

public final class ImageDimensions {

    public final int width;
    public final int height;

    public ImageDimensions(int width, int height, int rotationDegrees) {
        // For example, (1920, 1080, 90) gives 1080x1920. A rotation of -90 also swaps, since -90 %
        // 180 is -90.
        if (rotationDegrees % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public ImageDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
