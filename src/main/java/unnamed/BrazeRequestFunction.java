/*
 * Defers one Braze framework call until invoke runs. invoke passes the stored request and then the
 * timeout to b.a and returns its result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BrazeRequestFunction implements Function0 {
   public final com.braze.requests.framework.h request;
   public final long timeoutMillis;

   public BrazeRequestFunction(long timeoutMillis, com.braze.requests.framework.h request) {
      this.request = request;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final Object invoke() {
      return com.braze.requests.framework.b.a(this.request, this.timeoutMillis);
   }
}
