package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

/**
 * The partner sign-on step ("sso login") that a partner-binding link starts. On its turn it asks
 * the server about the partner's payload (/api/partnerIntegration/sso, TaskRunnable3 kind 2).
 * AUTO_LOGIN signs the user in with the token the server hands back; an error code is shown; any
 * other state opens the sign-in page, which carries the partner's binding data, and once the user
 * signed in the step is started again.
 */
public final class SsoLoginTask extends BaseTask {
    /** Runs the server's answer (SsoResultRunnable kind 1) on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String ssoState = "";
    public String errorCode = "";

    public SsoLoginTask() {
        super(30);
    }

    @Override
    public final void init() {
        super.init();
        this.name = "sso login";
    }

    @Override
    public final void show() {
        super.show();
        start();
    }

    /** Asks the server about the partner payload. */
    public final void start() {
        EventBus2.getDefault().post(new TaskRunnable3(this, 2));
    }

    /** The server's answer, on the main thread. */
    public final void onResult() {
        if ("AUTO_LOGIN".equals(ssoState)) {
            BaseApplication.setLoggedIn(true);
            EventBus2.get("UserManager").post(new UserRefreshRequest(false));
            complete();
        } else if (!StringUtils2.isEmpty(errorCode)) {
            ResourceUtils.showMessage(errorCode);
            complete();
        } else {
            Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
            intent.putExtra("destination_extra", "ul_nav_graph");
            intent.putExtra("login_referrer", "sso");
            ResourceUtils.startActivity(intent);
        }
    }

    /** The user closed the partner sign-on: the step ends. */
    public final void dismiss() {
        complete();
    }
}
