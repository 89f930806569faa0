/*
 * Keeps the upgrade-flow values in one process-wide enum singleton whose public fields any caller
 * may read or write. Fields are set as the flow proceeds, clear resets many of them to their
 * defaults, and addGPBTrackingDimension copies the stored subscription details into global
 * tracking dimensions. No locking is used.
 */
package unnamed;

import com.dratatix.tv.lib.domain.vip.VipCenterReturnInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import java.util.List;

/**
 * Singleton holding the state of the VIP subscription upgrade flow.
 */
public enum UpgradeFlowState {
    INSTANCE;

    /**
     * Sentinels -1 and empty strings mark unset values; clear restores these same defaults.
     */
    public int operatorId = -1;
    public String operatorName = "";
    public String campaign_name = "";
    public String identity = "";
    public String AIS_IDValue = "";
    public int AIS_BIND_STATUS = -1;
    public int EYE_PROFILE_ID = 0;
    public int EYE_DN = 0;
    public int EYE_BSN = 0;
    public String EYE_USERNAME = "";
    public boolean EYE_TOS = false;
    public boolean EYE_BPR = false;
    public String TV_PIN_CODE = "";
    public String REDEEM_CODE = "";
    public String AMA_UPGRADE_REFERRER = "OTHERS";
    public String GA_UPGRADE_REFERRER = "Others";
    public String SKU_ID = "";
    public String UUID = "";
    public String PARTNER_USER_ID = "";
    public List<String> aisCodeList;

    // Additional upgrade parameters
    public int operatorId_sub2 = -1;
    public int productId_sub2 = -1;
    public String pageOption_sub2 = "";
    public String partner_id = "";
    public String package_id = "";
    /**
     * Read once from preferences when the enum is first loaded; clear does not reset it, so it
     * keeps that value until assigned.
     */
    public String UNIVERSAL_TOKEN = PreferenceStore.getString("UNIVERSAL_TOKEN", "");

    // VuClip offer parameters
    public Integer VUCLIP_USER_ID = null;
    public String VUCLIP_OFFER_ID = "";
    public String VUCLIP_OFFER_NAME = "";
    public String VUCLIP_PACKAGE_URL = "";

    // Offer activation state
    public String OFFER_ACTIVATED_ID = "";
    public boolean OFFER_SHOW_RESULT = false;
    public String OFFER_RESULT_DIALOG_LOGO = "";
    public String OFFER_RESULT_DIALOG_TITLE = "";
    public String OFFER_RESULT_DIALOG_TEXT = "";
    public String OFFER_RESULT_DIALOG_TNC = "";
    public String OFFER_RESULT_DIALOG_BTN = "";
    public String OFFER_ERROR_DIALOG_TITLE = "";
    public String OFFER_ERROR_DIALOG_TEXT = "";
    public String OFFER_ERROR_DIALOG_BTN = "";
    public String OFFER_ERROR_DIALOG_TNC = "";
    public boolean LOGIN_FOR_BIND = false;

    // TV upgrade parameters
    public String TV_UPGRADE_ACTION = "";
    public String TV_UPGRADE_USER_ID = "";
    public String route;
    public int authPrivacy;

    // SSO parameters
    public String ssoPayRoad = "";
    public String ssoPartnerName = "";
    public String ssoPartnerJson = "";
    public String ssoTVPairingJson = "";

    // Subscription binding data
    public VipCenterReturnInfo.Data subscriptionBindingData;

    /**
     * Clear all state data
     */
    public void clear() {
        // Several fields are left untouched here: AIS_IDValue, AIS_BIND_STATUS, UUID,
        // PARTNER_USER_ID, aisCodeList, UNIVERSAL_TOKEN, the OFFER_* group, the TV_UPGRADE_* pair
        // and the sso* strings.
        operatorId = -1;
        operatorName = "";
        campaign_name = "";
        identity = "";

        EYE_PROFILE_ID = 0;
        EYE_DN = 0;
        EYE_BSN = 0;
        EYE_USERNAME = "";
        EYE_TOS = false;
        EYE_BPR = false;

        TV_PIN_CODE = "";
        REDEEM_CODE = "";

        SKU_ID = "";
        // The two referrers reset to "OTHERS" and "Others" rather than to empty, matching their
        // initial values.
        AMA_UPGRADE_REFERRER = "OTHERS";
        GA_UPGRADE_REFERRER = "Others";

        operatorId_sub2 = -1;
        productId_sub2 = -1;
        pageOption_sub2 = "";

        VUCLIP_USER_ID = null;
        VUCLIP_OFFER_ID = "";
        VUCLIP_OFFER_NAME = "";
        VUCLIP_PACKAGE_URL = "";

        // Starts as null but is reset to an empty string, so code that reads it after a clear sees
        // "" rather than null.
        route = "";
        authPrivacy = 0;
        LOGIN_FOR_BIND = false;
        partner_id = "";
        package_id = "";
        subscriptionBindingData = null;
    }

    /**
     * Add GPB tracking dimension for payment method and subscription details
     */
    public void addGPBTrackingDimension(String orderId){
        try {
            // Without binding data nothing is tracked, and the call returns quietly.
            if(subscriptionBindingData == null){
                return;
            }
            // A null orderId falls back to the stored transaction id; for example, passing null
            // uses subscriptionBindingData.subscription_transaction_id as the order id.
            if (orderId==null)
                orderId= subscriptionBindingData.subscription_transaction_id;
            // Each dimension is added in turn, so an exception partway leaves the earlier
            // dimensions set.
            BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ENTRY_POINT, AMA_UPGRADE_REFERRER);
            BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, subscriptionBindingData.payment_method);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SUBSCRIPTION_SKU, subscriptionBindingData.subscription_sku);
            BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, subscriptionBindingData.subscription_sku_code);
            BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_ORDER_ID, orderId);
        }catch (Exception e){
            // Any exception is only printed and never reaches the caller.
            e.printStackTrace();
        }
    }
}
