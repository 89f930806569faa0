/*
 * Produces the point value of a keyframe animation at a given progress. It uses the custom
 * holder's interpolated value when one is supplied, and otherwise blends the start and end points
 * with PathUtils.lerp.
 */
package unnamed;

import java.util.List;

public final class PointKeyframeAnimation extends BaseKeyframeEvaluator {

  /**
   * The fallback path writes into this single instance, so each call overwrites the point returned
   * by the previous call.
   */
  public final FloatSize reusablePoint = new FloatSize();

  public PointKeyframeAnimation(List<Keyframe> keyframes) {
    super(keyframes);
  }

  @Override
  public final Object getValue(Keyframe keyframe, float keyframeProgress) {
    // A keyframe missing either value is logged and yields null rather than throwing.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      ErrorLog.log("Missing values for keyframe.");
      return null;
    }
    FloatSize startPoint = (FloatSize) keyframe.startValue;
    FloatSize endPoint = (FloatSize) keyframe.endValue;
    if (keyframeHolder != null) {
      FloatSize value = keyframeHolder.interpolate(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, getLinearProgress(), this.interpolatorProgress);
      if (value != null) {
        return value;
      }
    }
    float x = PathUtils.lerp(startPoint.width, endPoint.width, keyframeProgress);
    float y = PathUtils.lerp(startPoint.height, endPoint.height, keyframeProgress);
    reusablePoint.width = x;
    reusablePoint.height = y;
    return reusablePoint;
  }
}
