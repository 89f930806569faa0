/*
 * Handles the outcome of a Zendesk request started from UserInfoActivity. Both outcomes close the
 * loading dialog and record event_account_del with "failure" or "success". Failure shows a "Send
 * Error" message; success hides two buttons and switches from the request layout to the done
 * layout.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.UserInfoActivity;

import zendesk.support.Request;

public final class UserInfoCallback extends ZendeskCallback {
    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(HttpErrorResponse response) {
        // The dialog is closed first on both paths, so it never stays open after a reply arrives.
        activity.loadingDialog.closeDialog();
        TrackingDimensions2.createEventFacade().event_account_del("failure");
        ResourceUtils.showMessage("Send Error");
    }

    @Override
    public final void onSuccess(Object result) {
        Request request = (Request) result;
        UserInfoActivity activity = this.activity;
        activity.loadingDialog.closeDialog();
        TrackingDimensions2.createEventFacade().event_account_del("success");
        // Gone, so the back and edit buttons disappear and free their space before the
        // done layout is shown.
        activity.backButton.setVisibility(View.GONE);
        activity.editButton.setVisibility(View.GONE);
        activity.switchViews(activity.deleteRequestLayout, activity.deleteRequestDoneLayout);
    }
}
