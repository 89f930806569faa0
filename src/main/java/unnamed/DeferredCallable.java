/*
 * Captures a Uri or a String together with a name and defers a Braze call on them until invoke().
 * The constructor chosen fixes kind to 0 or 1, and invoke() dispatches on it.
 */
package unnamed;

import android.net.Uri;

import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import kotlin.jvm.functions.Function0;

/** @noinspection ALL */
public final class DeferredCallable implements Function0 {
   public final int kind;
   public final Comparable value;
   public final String name;

   public DeferredCallable(Uri value, String name) {
      super();
      this.kind = 0;
      this.value = value;
      this.name = name;
   }

   /**
    * Parameter order is reversed from the Uri constructor: name comes first here.
    */
   public DeferredCallable(String name, String value) {
      super();
      this.kind = 1;
      this.name = name;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         String uriName = this.name;
         return DefaultInAppMessageWebViewClientListener.e((Uri)this.value, uriName);
      // Any kind other than 0 takes this branch, which casts value to String.
      default:
         String eventName = this.name;
         Comparable eventValue = this.value;
         return com.braze.models.outgoing.event.a.j(eventName, (String)eventValue);
      }
   }
}
