/*
 * Holds one keyframe's position state, using NaN and -1 as unset markers, with a NaN-aware float
 * comparison and ordering by positionY.
 */
package unnamed;

import java.util.LinkedHashMap;

@SuppressWarnings("JavadocReference")
public final class KeyPositionState implements Comparable {

	public int frame;
	public CurveFunction2 curve;
	public float width;
	public float height;
	public float percentX;
	public float percentY;
	public float positionX;
	public float positionY;
	public int type;
	public float pathRotate;
	public double[] timePoints;
	public double[] valuePoints;
	public LinkedHashMap<String, androidx.constraintlayout.widget.b> customAttributes;
	public static final String[] PROPERTY_NAMES= new String[]{"position", "x", "y", "width", "height", "pathRotate"};

	public KeyPositionState() {
		this.frame = -1;
		this.percentX = Float.NaN;
		this.type = -1;
		this.customAttributes = new LinkedHashMap<>();
		this.timePoints = new double[18];
		this.valuePoints = new double[18];
	}

	/**
	 * Skips all initialization: frame and type stay 0, percentX is 0 rather than NaN, and both
	 * arrays and the map stay null.
	 */
	public KeyPositionState(int ignored) {
	}

	public static boolean floatsDiffer(float f1, float f2) {
		// Two NaNs count as equal, and NaN against a number counts as different; otherwise values
		// differ only beyond 1e-6, so 1.0f and 1.0000005f are equal.
		return (Float.isNaN(f1) || Float.isNaN(f2)) ? Float.isNaN(f1) != Float.isNaN(
				f2) : Math.abs(f1 - f2) > 1.0E-6F;
	}

	@Override
	public final int compareTo(Object obj) {
		KeyPositionState that = (KeyPositionState) obj;
		return Float.compare(this.positionY, that.positionY);
	}
}
