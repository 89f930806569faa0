/*
 * Routes a debug-menu dialog choice to one action: the clicked index is compared with five option
 * ids, and the first match submits a new task object, built around the view model, to that view
 * model's TaskScope through xh3.a. An index matching none of them is logged as unsupported and the
 * view model's k flag is cleared.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.common.base.Splitter;

public final class DebugMenuClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int selectedIndex) {
        ads_mobile_sdk.cg0 viewModel = this.debugMenuState;
        // These getClass calls act as null checks, throwing NullPointerException before any option
        // is compared.
        viewModel.getClass();
        TaskScope scope = viewModel.b_4;
        IntHolder biddingOption = this.secondOption;
        biddingOption.getClass();
        IntHolder storageOption = this.thirdOption;
        storageOption.getClass();
        // Checks run in this fixed order, so if two option ids are equal the earlier branch wins
        // and the later action is unreachable for that index.
        if (selectedIndex == this.firstOptionId) {
            ads_mobile_sdk.xh3.a(scope, new ads_mobile_sdk.tf0(viewModel, null));
            return;
        }
        // The second and third ids are read from their IntHolders at click time, so updates made
        // after construction take effect.
        if (selectedIndex == biddingOption.value) {
            ads_mobile_sdk.xh3.a(scope, new ads_mobile_sdk.uf0(viewModel, null));
            return;
        }
        if (selectedIndex == storageOption.value) {
            ads_mobile_sdk.xh3.a(scope, new ads_mobile_sdk.jy0(viewModel, null, 2));
            return;
        }
        if (selectedIndex == this.fourthOptionId) {
            ads_mobile_sdk.xh3.a(scope, new ads_mobile_sdk.gf2(viewModel, null, 1));
            return;
        }
        if (selectedIndex == this.fifthOptionId) {
            ads_mobile_sdk.xh3.a(scope, new ads_mobile_sdk.sx0(viewModel, null, 1));
            return;
        }
        Splitter loggerFactory = ads_mobile_sdk.xu0.a;
        ads_mobile_sdk.xu0.c("Unsupported debug menu option: " + selectedIndex, null);
        viewModel.k.set(false);
    }

    public final int firstOptionId;
    public final ads_mobile_sdk.cg0 debugMenuState;
    public final IntHolder secondOption;
    public final IntHolder thirdOption;
    public final int fourthOptionId;
    public final int fifthOptionId;

    public DebugMenuClickListener(
            int firstOptionId,
            ads_mobile_sdk.cg0 debugMenuState,
            IntHolder secondOption,
            IntHolder thirdOption,
            int fourthOptionId,
            int fifthOptionId) {
        this.firstOptionId = firstOptionId;
        this.debugMenuState = debugMenuState;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOptionId = fourthOptionId;
        this.fifthOptionId = fifthOptionId;
    }
}
