/*
 * Click listener whose behavior depends on kind. Kind 0 calls onSelectMediaClicked on the handler
 * and then dismisses the media dialog. Any other kind forwards the click to
 * ViuDialog.Builder.onConfirmClicked. Both fields are stored as Object and cast on each click, so
 * a mismatched object throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.dialog.ViuDialog;

public final class MediaSelectClickListener implements View.OnClickListener {
    public final Object mediaHandler;
    public final Object dialog;

    public final int kind;

    public MediaSelectClickListener(int insetBack, Object rootView, Object unionList) {
        kind = insetBack;
        mediaHandler = rootView;
        dialog = unionList;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MediaPickerCallbacks mediaHandler = (MediaPickerCallbacks) this.mediaHandler;
                MediaSelectDialog dialog = (MediaSelectDialog) this.dialog;
                mediaHandler.onSelectMediaClicked();
                // Dismissal comes after the callback, so the handler runs before dismiss is
                // called.
                dialog.dismiss();
                break;
            default:
                ViuDialog.Builder.onConfirmClicked((ViuDialog.Builder) this.mediaHandler,
                        ((ViuDialog) this.dialog), v);
        }
    }
}
