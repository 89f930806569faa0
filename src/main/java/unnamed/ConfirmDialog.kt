/*
 * Shows a yes/no AlertDialog with the texts it is given, and a second overload fills in the exit
 * question's texts from string resources and passes the flag and callbacks through.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gallelio.pad.R

/** A yes/no question, shown while show is true; a tap outside counts as dismiss. */
@Composable
fun ConfirmDialog(
    title: String,
    confirmText: String,
    cancelText: String,
    show: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Nothing is composed while show is false, so the caller closes the dialog by setting show to
    // false; neither button nor a tap outside changes the flag itself.
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(cancelText) } }
    )
}

/** The exit question of the start screens. */
@Composable
fun ConfirmDialog(show: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The arguments are positional and must keep the full overload's order: title, confirm text,
    // cancel text.
    ConfirmDialog(
        stringResource(R.string.confirm_exit),
        stringResource(R.string.common_confirm),
        stringResource(R.string.common_cancel),
        show,
        onConfirm,
        onDismiss
    )
}
