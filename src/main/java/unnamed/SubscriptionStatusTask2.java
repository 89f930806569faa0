/*
 * Runnable with two jobs chosen by the constructor used: kind 0 sets a shared AtomicBoolean to
 * true, and kind 1 fetches the subscription status from the current server with the stored
 * universal token and reports the outcome to a Handler as message 10041 or 10042.
 */
package unnamed;

import android.os.Handler;

import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionStatusTask2 implements Runnable
{
    public final int kind;
	public final Object target;

	public SubscriptionStatusTask2(SubscriptionStatusChecker paramP, Handler paramMSubHandler) {
        this.kind = 1;
		this.target = paramMSubHandler;
    }

	public SubscriptionStatusTask2(AtomicBoolean atomicBoolean) {
		this.kind = 0;
		this.target = atomicBoolean;
    }

    @Override
    public final void run() {
		final int kind = this.kind;
		final Object target = this.target;
		switch (kind) {
			case 0: {
				final AtomicBoolean subScriptionStatusTaskThreadHandler = (AtomicBoolean) target;
				subScriptionStatusTaskThreadHandler.set(true);
				break;
			} case 1: {
				Handler mSubHandler= (Handler) target;
				try {
					final String url = AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/subscription/status");
					final HttpClientUtils.ResponseWrapper getWithTokenDefault = HttpClientUtils.getWithTokenDefault(4, url, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
					// A null response or an empty body counts as failure and sends 10042.
					if (getWithTokenDefault != null && !StringUtils2.isEmpty(getWithTokenDefault.getBodyText())) {
						final GetStatusInfo getStatusInfo = (GetStatusInfo) JsonUtils3.parseJson(GetStatusInfo.class, getWithTokenDefault.getBodyText(), null);
						// Only status 1 is treated as success: the status is saved, a non-null
						// returned token replaces UNIVERSAL_TOKEN, 10041 is sent, and a
						// SubscriptionSyncTask is posted with the same Handler.
						if (getStatusInfo != null && getStatusInfo.status == 1) {
							SubscriptionStatusChecker.saveStatus(getStatusInfo);
							final String token = getStatusInfo.token;
							if (token != null) {
								UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
							}
							mSubHandler.sendEmptyMessage(10041);
							ResourceUtils.post(new SubscriptionSyncTask(mSubHandler));
						} else {
							mSubHandler.sendEmptyMessage(10042);
						}
					} else {
						mSubHandler.sendEmptyMessage(10042);
					}
				}
				catch (Exception ex) {
					// Any exception from the request or the parsing is printed and also reported
					// as 10042, so every failure reaches the Handler.
					ex.printStackTrace();
					mSubHandler.sendEmptyMessage(10042);
					break;
				}
			}
		}
	}
}
