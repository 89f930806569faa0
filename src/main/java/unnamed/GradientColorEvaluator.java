/*
 * Interpolates gradient keyframes into one reused GradientColor. Its arrays are sized in the
 * constructor to the largest color count among the keyframes' non-null start values. evaluate
 * copies in the start or end gradient when the endpoints are equal or progress is at or beyond 0
 * or 1. Otherwise it blends positions and colors index by index. The same object is returned on
 * every call, so a caller's earlier result changes on the next evaluate.
 */
package unnamed;

import java.util.List;

public final class GradientColorEvaluator extends BaseKeyframeEvaluator<GradientColor> {

  public final GradientColor gradientResult;

  public GradientColorEvaluator(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
    int maxSize = 0;
    for (int i = 0; i < keyframes.size(); i++) {
      GradientColor keyframeGradientColor = keyframes.get(i).startValue;
      if (keyframeGradientColor != null) {
        maxSize = Math.max(maxSize, keyframeGradientColor.colors.length);
      }
    }
    gradientResult = new GradientColor(new int[maxSize], new float[maxSize]);
  }

  @Override
  public final GradientColor evaluate(Keyframe<GradientColor> keyframe, float keyframeProgress) {
    GradientColor startValue = keyframe.startValue;
    GradientColor endValue = keyframe.endValue;

    GradientColor result = gradientResult;
    int[] resultColors = result.colors;
    float[] resultPositions = result.positions;

    if (startValue.equals(endValue)) {
      result.copyFrom(startValue);
      return result;
    }
    if (keyframeProgress <= 0f) {
      result.copyFrom(startValue);
      return result;
    }
    if (keyframeProgress >= 1f) {
      result.copyFrom(endValue);
      return result;
    }

    // Blending needs equal stop counts. Slots beyond the blended stops repeat the last stop. For
    // example, 2 stops in a 4-slot result copy stop 1 into slots 2 and 3.
    if (startValue.colors.length == endValue.colors.length) {
      for (int i = 0; i < startValue.colors.length; i++) {
        resultPositions[i] = MiscUtils.lerp(startValue.positions[i], endValue.positions[i], keyframeProgress);
        resultColors[i] = ColorUtils.blendColor(
            keyframeProgress, startValue.colors[i], endValue.colors[i]);
      }
      for (int i = startValue.colors.length; i < resultPositions.length; i++) {
        resultPositions[i] = resultPositions[startValue.colors.length - 1];
        resultColors[i] = resultColors[startValue.colors.length - 1];
      }
      return result;
    } else {
      WarningLog.warn(
          "Cannot interpolate between gradients. Lengths vary (" + startValue.colors.length + " vs "
              + endValue.colors.length + ")");
      // When the stop counts differ, a warning is logged and null is returned, so callers must
      // handle a null result.
      return null;
    }
  }
}
