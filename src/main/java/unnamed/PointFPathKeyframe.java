/*
 * A PointF keyframe that copies the values, interpolators and frame range of a source keyframe and
 * builds a Path from the start point to the end point. The path is a cubic curve when the source
 * has control points, which are offsets from the start and end points. Otherwise it is a straight
 * line.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class PointFPathKeyframe
  extends Keyframe<PointF>
{
  /**
   * This stays null when either end value is null or the start point equals the end point.
   */
  public Path path;
  public final Keyframe<PointF> source;
  
  public PointFPathKeyframe(ParseContext paramParseContext, Keyframe<PointF> paramKeyframe)
  {
    super(paramParseContext, (PointF)paramKeyframe.startValue, (PointF)paramKeyframe.endValue, paramKeyframe.interpolator, paramKeyframe.xInterpolator, paramKeyframe.yInterpolator, paramKeyframe.startFrame, paramKeyframe.endFrame);
    // This must be assigned before buildPath, which reads the source's control points.
    source = paramKeyframe;
    buildPath();
  }
  
  public final void buildPath()
  {
    int i;
    // i becomes 1 only when both points exist and the start point equals the end point exactly,
    // and in that case no path is built.
    if ((endValue != null) && (startValue != null) && (((PointF)startValue).equals(((PointF)endValue).x, ((PointF)endValue).y))) {
      i = 1;
    } else {
      i = 0;
    }
    if ((startValue != null) && (endValue != null) && (i == 0))
    {
      PointF localPointF1 = (PointF)startValue;
      PointF localPointF2 = (PointF)endValue;
      PointF localPointF3 = source.pathCp1;
      PointF localPointF4 = source.pathCp2;
      Path localPath = new Path();
      localPath.moveTo(localPointF1.x, localPointF1.y);
      // Curve through the control points when any are set, else a straight line
      if ((localPointF3 != null) && (localPointF4 != null) && ((localPointF3.length() != 0.0F) || (localPointF4.length() != 0.0F))) {
        // Each control point is an offset: cp1 from the start point, cp2 from the end point. With
        // start (0,0), end (10,0), cp1 (2,5) and cp2 (-2,5), the curve's control points are (2,5)
        // and (8,5).
        localPath.cubicTo(localPointF1.x + localPointF3.x, localPointF1.y + localPointF3.y, localPointF2.x + localPointF4.x, localPointF2.y + localPointF4.y, localPointF2.x, localPointF2.y);
      } else {
        localPath.lineTo(localPointF2.x, localPointF2.y);
      }
      this.path = localPath;
    }
  }
}
