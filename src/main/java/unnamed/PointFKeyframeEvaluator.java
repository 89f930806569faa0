/*
 * Evaluates PointF keyframes. A value callback's non-null result wins; otherwise x and y are
 * interpolated separately between the keyframe's start and end points into one reused PointF.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointFKeyframeEvaluator extends BaseKeyframeEvaluator {
   /**
    * Every interpolated result is this same instance, overwritten by the next call, so callers
    * must copy it to keep it.
    */
   public final PointF pointBuffer = new PointF();

   public PointFKeyframeEvaluator(List keyframes) {
      super(keyframes);
   }

   @Override
   public final Object evaluate(Keyframe keyframe, float f) {
      // The single progress value drives the callback and both axes alike.
      return this.interpolatePoint(keyframe, f, f, f);
   }

   public final PointF interpolatePoint(Keyframe<PointF> keyframe, float start, float startX, float startY) {
      Object startValue = keyframe.startValue;
      if (startValue != null) {
         Object endValue = keyframe.endValue;
         if (endValue != null) {
            PointF startPoint = (PointF) startValue;
            PointF endPoint = (PointF) endValue;
            KeyframeHolder<PointF> holder = super.valueCallback;
            if (holder != null) {
               PointF callbackValue = holder.interpolate(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, start, super.getInterpolatedProgress(), super.progress);
               if (callbackValue != null) {
                  return callbackValue;
               }
            }

            float startPointX = startPoint.x;
            float x = Interpolation.lerp(endPoint.x, startPointX, startX, startPointX);
            float startPointY = startPoint.y;
            float y = Interpolation.lerp(endPoint.y, startPointY, startY, startPointY);
            PointF point = this.pointBuffer;
            point.set(x, y);
            return point;
         }
      }

      // Reached when either end value is null; the warning is logged and null is returned.
      CoroutineAssert.warn("Missing values for keyframe.");
      return null;
   }
}
