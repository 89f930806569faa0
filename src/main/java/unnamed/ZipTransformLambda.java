/*
 * Adapts a ZipTransformer to a two-argument function. It wraps the captured source and the given
 * input in a ZipSourceScope and returns transform applied to that scope and the constraints'
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ZipTransformLambda implements Function2 {
   public final ZipSource source;
   public final ZipTransformer transform;

   public ZipTransformLambda(ZipSource source, ZipTransformer transform) {
      this.source = source;
      this.transform = transform;
   }

   public final Object invoke(Object p1, Object p2) {
      ZipInput input = (ZipInput) p1;
      Constraints2 constraints = (Constraints2) p2;
      ZipSourceScope scope = new ZipSourceScope(this.source, input);
      long value = constraints.value;
      return this.transform.transform(scope, value);
   }
}
