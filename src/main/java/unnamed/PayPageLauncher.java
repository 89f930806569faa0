package unnamed;

import android.content.Intent;

/**
 * Opens the pay page: the VIP transfer screen, which shows the subscription page and reports how
 * it ended. The callers name the one job in several ways; every name opens the same page.
 */
public final class PayPageLauncher {
    /** The pay type of the plain subscription page, as the profile screen opens it. */
    public static final int PAY_TYPE_SUBSCRIPTION = 13;

    /** Opens the pay page with the given pay_type of VipTransferActivity. */
    public static void openPayPageWithEntry(int payType) {
        open(payType, 0);
    }

    /**
     * Opens the plain subscription page for content of the given user level. The level goes along
     * as requestUserLevel, the extra the sign-in screen carries for the same purpose.
     */
    public static void openPayPage(int requestUserLevel) {
        open(PAY_TYPE_SUBSCRIPTION, requestUserLevel);
    }

    public static void openPayPage() {
        open(PAY_TYPE_SUBSCRIPTION, 0);
    }

    public static void launch(int requestUserLevel) {
        openPayPage(requestUserLevel);
    }

    public static void launchWithLevel(int requestUserLevel) {
        openPayPage(requestUserLevel);
    }

    public static void launch() {
        openPayPage();
    }

    public static void open() {
        openPayPage();
    }

    public static void launchUpgrade() {
        openPayPage();
    }

    public static void launchUpgradePage() {
        openPayPage();
    }

    public static void openUpgradePage() {
        openPayPage();
    }

    public static void launchUpgradeResult() {
        openPayPage();
    }

    private static void open(int payType, int requestUserLevel) {
        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.vipTransferActivityClz);
        intent.putExtra("pay_type", payType);
        if (requestUserLevel > 0) {
            intent.putExtra("requestUserLevel", requestUserLevel);
        }
        ResourceUtils.startActivity(intent);
    }
}
