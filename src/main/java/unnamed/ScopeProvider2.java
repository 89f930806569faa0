/*
 * Provides an AdFetcher scope and an optional event hook over JsonConverter.
 */
package unnamed;

import kotlin.Unit;

public interface ScopeProvider2 extends JsonConverter {
   /**
    * The default ignores the lambda and returns Unit.INSTANCE.
    */
   default Object onEvent(SuspendLambda lambda) {
      return Unit.INSTANCE;
   }

   AdFetcher getScope();
}
