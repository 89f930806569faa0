package unnamed;

/**
 * The answer to the last redeem code check (VipRedeemCodeTask): its status ("0" for a code that
 * can be redeemed) and the user who redeemed it already, if any.
 */
public final class RedeemState {
    public static String status = "";
    public static int redeemedUser = 0;
}
