/*
 * Every get builds a new zendesk.classic.messaging.k from the provider's current value, cast to j.
 */
package unnamed;

public final class MessagingViewModelProvider2 implements ResultCallback4 {
   public final HandlerProvider provider;

   public MessagingViewModelProvider2(HandlerProvider provider) {
      this.provider = provider;
   }

   public Object get() {
      return new zendesk.classic.messaging.k((zendesk.classic.messaging.j)this.provider.get());
   }
}
