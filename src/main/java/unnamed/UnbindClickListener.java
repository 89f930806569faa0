package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.UserInfoActivity;

/**
 * The profile page's unbind button: asks the server to unbind the partner (operator) subscription
 * from the account. UnbindResponseHandler reports the outcome to the page as 1000017, 1000008 or
 * 1000009; a request that fails reports 1000009.
 */
public final class UnbindClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public UnbindClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadingDialog.showDialog();
        final UnbindResponseHandler result = new UnbindResponseHandler(activity.messageHandler);
        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    String url = AppUrlHelper.getInstance().getApiHost() + "/api/user/unbindOperators";
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(url, "{}", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                    result.handleResponse(response.getBodyText());
                } catch (Exception e) {
                    result.sendResult(1000009);
                }
            }
        });
    }
}
