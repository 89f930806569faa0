/*
 * Draws a loading indicator of eight dots on a ring and pulses each dot's scale and alpha. The
 * animations are staggered so the pulse moves around the ring. draw reads the per-dot values from
 * the two arrays, and createAnimators builds and starts the repeating animators.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class CircleDotsIndicator extends AbstractLoadingIndicator {
   /**
    * Per-dot alpha and scale that draw reads by index 0 to 7; they start fully opaque at full
    * size.
    */
   public final int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255};
   public final float[] scales = new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};

   /**
    * Puts a point on a circle around the centre of a width-by-height box. Integer division sets
    * the centre, so a width of 101 gives centerX 50. Example: width 100, height 100, radius 40,
    * angle 0 gives (90, 50).
    */
   public static CircleDotsIndicator.DotPosition computeDotPosition(int width, int height, float radius, double angle) {
      double centerX = (double)(width / 2);
      float x = (float)(Math.cos(angle) * (double)radius + centerX);
      float y = (float)(Math.sin(angle) * (double)radius + (double)(height / 2));
      CircleDotsIndicator.DotPosition position = new CircleDotsIndicator.DotPosition();
      position.x = x;
      position.y = y;
      return position;
   }

   @Override
   public void draw(Canvas canvas, Paint paint) {
      // Dot radius is a tenth of the width, and the ring radius leaves that much space so the dots
      // stay inside. A width of 100 gives dots of radius 10 on a ring of radius 40.
      float dotRadius = (float)(this.hostView.getWidth() / 10);
      float ringRadius = (float)(this.hostView.getWidth() / 2) - dotRadius;

      for(int i = 0; i < 8; ++i) {
         // Saving and restoring around each dot keeps one dot's translate and scale from adding up
         // into the next.
         canvas.save();
         // eight dots spaced by PI / 4 around the ring
         CircleDotsIndicator.DotPosition position = computeDotPosition(this.hostView.getWidth(), this.hostView.getHeight(), ringRadius, (double)i * 0.7853981633974483);
         canvas.translate(position.x, position.y);
         float[] dotScales = this.scales;
         canvas.scale(dotScales[i], dotScales[i]);
         paint.setAlpha(this.alphas[i]);
         canvas.drawCircle(0.0F, 0.0F, dotRadius, paint);
         canvas.restore();
      }

   }

   @Override
   public final ArrayList createAnimators() {
      // Each dot gets two animators, so eight dots give sixteen. Both animators of a dot share one
      // delay, and the delays grow by 120 ms from dot 0 up to dot 6.
      ArrayList animators = new ArrayList();
      int[] delays = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};

      for(int i = 0; i < 8; ++i) {
         // Scale goes 1 to 0.4 and back, and alpha goes 255 to 77 and back, over 1000 ms. A repeat
         // count of -1 repeats forever, and the animators are already started when the list is
         // returned.
         ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.4F, 1.0F});
         scaleAnimator.setDuration(1000L);
         scaleAnimator.setRepeatCount(-1);
         scaleAnimator.setStartDelay((long)delays[i]);
         scaleAnimator.addUpdateListener(new ScaleUpdateListener(this, i));
         scaleAnimator.start();
         ValueAnimator alphaAnimator = ValueAnimator.ofInt(new int[]{255, 77, 255});
         alphaAnimator.setDuration(1000L);
         alphaAnimator.setRepeatCount(-1);
         alphaAnimator.setStartDelay((long)delays[i]);
         alphaAnimator.addUpdateListener(new AlphaUpdateListener(this, i));
         alphaAnimator.start();
         animators.add(scaleAnimator);
         animators.add(alphaAnimator);
      }

      return animators;
   }

   public static final class DotPosition {
      public float x;
      public float y;
   }
}
