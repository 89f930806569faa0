/*
 * Onboarding task that asks the user to turn notifications back on. show logs an event and opens a
 * dialog on the current activity. Cancelling logs and completes the task; confirming logs, opens a
 * place to change notification settings and then completes. checkPermission completes early when
 * notifications are already enabled, and onDismiss sets state 1 and skips. The activity field must
 * be set before checkPermission or onConfirm runs, because both use it as the context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

public final class NotificationRePromptDialog extends BaseTask {

	public Activity activity;

	public NotificationRePromptDialog(int newVer) {
		super(newVer);
	}


	@Override
	public final void init() {
		super.init();
		name = "notification permission";
	}

	public final void checkPermission() {
		if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
			// When notifications are still disabled nothing happens, and the task stays open.
			super.complete();
		}
	}

	public final void onDismiss() {
		state = 1;
		super.skip();
	}

	@Override
	public final void show() {
		super.show();

		TrackingDimensions2.createEventFacade().event_onboarding("Showed", "Notification Re-Prompt");
		new ViuDialog.Builder(AppBaseActivity.getCurrentActivity())
				.setContent(ResourceUtils.getString(R.string.onboarding_push_notification_permission_prompt_msg_custom))
				.setCancelButtonText(ResourceUtils.getString(R.string.onboarding_push_notification_permission_prompt_cancel_btn_custom))
				.setConfirmButtonText(ResourceUtils.getString(R.string.onboarding_push_notification_permission_prompt_confirm_btn_custom))
				.setCancelListener(d -> onCancel())
				.setConfirmListener(d -> onConfirm())
				.build()
				.showDialog();
	}

	public final void onCancel() {
		TrackingDimensions2.createEventFacade().event_onboarding("Canceled", "Notification Re-Prompt");
		super.complete();
	}

	public final void onConfirm() {
		TrackingDimensions2.createEventFacade().event_onboarding("Confirmed", "Notification Re-Prompt");

		Context context = activity;
		Intent oppoIntent = null;
		// Two vendor security apps are tried first, and the first launch intent that exists is
		// started; the system notification settings screen is only the fallback.
		Intent iqooIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
		if (iqooIntent != null) {
			context.startActivity(iqooIntent);
		} else if ((oppoIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe")) != null) {
			context.startActivity(oppoIntent);
		} else {
			Intent intent = new Intent();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// 这种方案适用于 API 26, 即8.0（含8.0）以上可以用
				intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
				intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
				intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
			} else {
				// 这种方案适用于 API 26 以下的版本
				intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
				intent.putExtra("app_package", context.getPackageName());
				intent.putExtra("app_uid", context.getApplicationInfo().uid);
			}
			// Launched from the current activity rather than from the activity field, with request
			// code 301 for the result.
			AppBaseActivity.getCurrentActivity().startActivityForResult(intent, 301);
		}

		// Completion happens right after the launch, without waiting for the user to come back.
		super.complete();
	}

}
