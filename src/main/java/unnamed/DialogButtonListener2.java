/*
 * Click listener shared by two dialogs. It picks its behavior by kind and casts two untyped
 * references to match.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.dialog.ViuDialog;

public final class DialogButtonListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;

    public DialogButtonListener2(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.dialog = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.dialog;
        Object obj2 = this.owner;
        // kind 0 expects owner to be MediaPickerCallbacks and dialog a MediaSelectDialog. Any
        // other kind passes owner as the builder and dialog as the ViuDialog to the builder's
        // cancel handler, together with the clicked view.
        switch (kind) {
            case 0:
                MediaPickerCallbacks mediaPickerCallbacks = (MediaPickerCallbacks) obj2;
                BaseDialog selectDialog = (MediaSelectDialog) obj;
                // Throws NullPointerException if owner is null. The photo action runs before the
                // dialog is dismissed.
                mediaPickerCallbacks.getClass();
                mediaPickerCallbacks.onTakePhotoClicked();
                selectDialog.dismiss();
                return;
            default:
                ViuDialog.Builder.onCancelClicked((ViuDialog.Builder) obj2, (ViuDialog) obj, view);
                return;
        }
    }
}
