/*
 * A no-argument Kotlin callback that loads the value under VALUE_KEY from the provider, stores it
 * as the request's result, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadValueAction implements Function0 {
   public final SignInRequest request;
   public final DataProvider value;

   public LoadValueAction(SignInRequest request, DataProvider value) {
      this.request = request;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Object loaded = LoaderUtil.load(this.value, RequestKeys.VALUE_KEY);
      this.request.result = loaded;
      return Unit.INSTANCE;
   }
}
