/*
 * Result dialog whose closeCurrentPage hook is overridden to do nothing.
 */
package unnamed;

import com.dratatix.tv.lib.view.dialog.VipBindResultDialog;

public final class RedeemApiCheckDialog extends VipBindResultDialog {
    @Override
    public final void closeCurrentPage() {
    }
}
