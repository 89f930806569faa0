package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

/**
 * Prompt asking the viewer to rate the app, shown after enough of a video was watched. Confirm
 * opens the app's store page (the web page when no store app handles it); either button ends it.
 */
public final class RatingPrompt extends BaseTask {
    /** Must be set before show. */
    public Activity activity;

    public RatingPrompt(int promptFrom) {
        super(promptFrom);
    }

    @Override
    public final void init() {
        super.init();
        name = "rating";
    }

    @Override
    public final void show() {
        super.show();
        new ViuDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(R.string.rating_prompt_title))
                .setContent(ResourceUtils.getString(R.string.rating_prompt_msg))
                .setCancelButtonText(ResourceUtils.getString(R.string.rating_prompt_cancel_btn))
                .setConfirmButtonText(ResourceUtils.getString(R.string.rating_prompt_confirm_btn))
                .setCancelListener(d -> super.complete())
                .setConfirmListener(d -> onConfirm())
                .build()
                .showDialog();
    }

    public final void onConfirm() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        super.complete();
    }
}
