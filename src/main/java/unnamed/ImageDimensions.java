package unnamed;

public final class ImageDimensions {

    public final int width;
    public final int height;

    public ImageDimensions(int i, int i2, int rotationDegrees) {
        // Odd quarter turns swap width and height. For example, (1920, 1080, 90) gives 1080x1920.
        if (rotationDegrees % 180 == 0) {
            this.width = i;
            this.height = i2;
        } else {
            this.width = i2;
            this.height = i;
        }
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public ImageDimensions(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
