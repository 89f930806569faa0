/*
 * Non-cancelable alert dialog that shows a permission rationale for EasyPermissions. onAttach
 * collects permission and rationale callbacks, first from a parent fragment and then from the
 * hosting context. onCreateDialog builds the dialog from the fragment arguments and wires both
 * buttons to a single PermissionClickListener that holds those callbacks. showRationale does
 * nothing once instance state has been saved.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import pub.devrel.easypermissions.EasyPermissions;

public class RationaleDialog extends DialogFragment {
    /**
     * Passed to the click listener as its deny callback, and cleared in onDetach.
     */
    public EasyPermissions.PermissionCallbacks callbacks;
    /**
     * Passed to the click listener as its action callback; onDetach leaves this reference in
     * place.
     */
    public EasyPermissions.RationaleCallbacks permissionCallbacks;
    /**
     * Set once instance state is saved. showRationale checks it in addition to isStateSaved, which
     * exists only from API 26.
     */
    public boolean stateSaved = false;

    public final void showRationale(FragmentManager fragmentManager) {
        // Showing the dialog commits a fragment transaction, which throws once state has been
        // saved, so the call returns silently instead.
        if (Build.VERSION.SDK_INT >= 26 && fragmentManager.isStateSaved()) {
            return;
        }
        if (this.stateSaved) {
            return;
        }
        show(fragmentManager, "RationaleDialogFragment");
    }

    @Override // android.app.DialogFragment, android.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof EasyPermissions.PermissionCallbacks) {
                this.callbacks = (EasyPermissions.PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof EasyPermissions.RationaleCallbacks) {
                this.permissionCallbacks = (EasyPermissions.RationaleCallbacks) getParentFragment();
            }
        }
        // Checked after the parent fragment, so a context that implements the interface replaces a
        // callback taken from the parent.
        if (context instanceof EasyPermissions.PermissionCallbacks) {
            this.callbacks = (EasyPermissions.PermissionCallbacks) context;
        }
        if (context instanceof EasyPermissions.RationaleCallbacks) {
            this.permissionCallbacks = (EasyPermissions.RationaleCallbacks) context;
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // Both the fragment and the builder are made non-cancelable, so back presses and outside
        // taps do not dismiss the dialog, and the user must choose a button.
        setCancelable(false);
        PermissionRequestArgs permissionRequestArgs = new PermissionRequestArgs(getArguments());
        EasyPermissions.PermissionCallbacks permissionCallbacks = this.callbacks;
        EasyPermissions.RationaleCallbacks rationaleCallbacks = this.permissionCallbacks;
        PermissionClickListener permissionClickListener = new PermissionClickListener();
        permissionClickListener.host = getActivity();
        permissionClickListener.request = permissionRequestArgs;
        permissionClickListener.denyCallback = permissionCallbacks;
        permissionClickListener.actionCallback = rationaleCallbacks;
        int theme = permissionRequestArgs.theme;
        // A theme above 0 is passed to the builder, while 0 or a negative value uses the default
        // theme. Both buttons share one listener.
        return (theme > 0 ? new AlertDialog.Builder(getActivity(), theme) : new AlertDialog.Builder(getActivity())).setCancelable(false).setPositiveButton(permissionRequestArgs.positiveButton, permissionClickListener).setNegativeButton(permissionRequestArgs.negativeButton, permissionClickListener).setMessage(permissionRequestArgs.rationaleMsg).create();
    }

    @Override // android.app.Fragment
    public final void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    @Override // android.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        // Recorded before the superclass saves state, so any later showRationale call sees it.
        this.stateSaved = true;
        super.onSaveInstanceState(bundle);
    }
}
