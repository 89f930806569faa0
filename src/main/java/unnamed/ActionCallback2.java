/*
 * Runs one of three deferred actions, chosen by the integer type fixed at construction, on the
 * single target object stored with it. Type 0 hands the download-list press event to a callback.
 * Type 1 selects the home item in the bottom navigation and launches a coroutine on the fragment's
 * view model scope. Any other type passes the target, as a JSONObject, to
 * com.braze.models.response.g.a and returns whatever that call returns.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

public final class ActionCallback2 implements Function0 {
   public final int type;
   public final Object target;

   public ActionCallback2(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // The cast of target must match the type: 0 needs a Function1, 1 a MicroDramaHomeFragment
      // and any other value a JSONObject, or the cast throws ClassCastException.
      switch(type) {
      case 0:
         ((Function1) target).invoke(ErrorDialogViewModel.ErrorDialogEvent.DownloadListPressDown.INSTANCE);
         return Unit.INSTANCE;
      case 1: {
         MicroDramaHomeFragment fragment = (MicroDramaHomeFragment) target;
         FragmentActivity activity = fragment.getActivity();
         HomeLivePlayerFragment homeLivePlayerFragment = null;
         // When the activity is not a HomeLivePlayerFragment, or getActivity returns null because
         // the fragment is detached, the navigation step is skipped but the coroutine below still
         // launches.
         if (activity instanceof HomeLivePlayerFragment) {
            homeLivePlayerFragment = (HomeLivePlayerFragment) activity;
         }

         if (homeLivePlayerFragment != null) {
            homeLivePlayerFragment.getViuBottomNavView().getBottomNav().setSelectedItemId(com.gallelio.pad.R.id.home_nav_graph);
         }

         // The coroutine lives in the view model's scope, so it is cancelled when that view model
         // is cleared, not when this fragment's view goes away.
         BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VideoExitCoroutineKt.VideoExitCoroutine(1, continuation));
         return Unit.INSTANCE;
      }
      default:
         return com.braze.models.response.g.a((JSONObject) target);
      }
   }

}
