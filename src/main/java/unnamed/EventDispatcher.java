/*
 * Plays two roles over one captured target. As a listener-set event it forwards either to the
 * analytics collector with an event time (type 0) or to a player listener with media metadata (any
 * other type). As a failure listener it expects a HiltActivity-free HiddenActivity target and
 * reports a credential retrieval failure back through that activity's result receiver, and this
 * path ignores type.
 */
package unnamed;

import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class EventDispatcher implements ListenerSet.Event, OnFailureListener {
   public final int type;
   public final Object target;

   public EventDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void invoke(Object listener) {
      int type = this.type;
      Object target = this.target;
      switch (type) {
         case 0:
            DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) target, (AnalyticsListener) listener);
            return;
         default:
            SimpleBasePlayer.W((MediaMetadata) target, (Player.Listener) listener);
            return;
      }
   }

   @Override
   public void onFailure(Exception e) {
      HiddenActivity activity = (HiddenActivity) this.target;
      int ignored = HiddenActivity.j;
      // A null exception throws NullPointerException here, before any error type is chosen.
      e.getClass();
      String errorType;
      // Only an ApiException whose status code is in the controller's retryable set maps to
      // GET_INTERRUPTED; any other ApiException, and every non-API exception such as an
      // IOException, maps to GET_NO_CREDENTIALS.
      if (e instanceof ApiException) {
         CredentialProviderController.Companion.getClass();
         if (CredentialProviderController.retryableStatusCodes.contains(((ApiException) e).getStatusCode())) {
            errorType = "GET_INTERRUPTED";
         } else {
            errorType = "GET_NO_CREDENTIALS";
         }
      } else {
         errorType = "GET_NO_CREDENTIALS";
      }
      ResultReceiver receiver = activity.h;
      // A missing receiver throws NullPointerException here, so no error is reported without one.
      receiver.getClass();
      activity.a(receiver, errorType, "During get sign-in intent, failure response from one tap: " + e.getMessage());
   }
}
