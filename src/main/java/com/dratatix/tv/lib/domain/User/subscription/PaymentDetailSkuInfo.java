/*
 * Sku details: a partner sku name, the platforms allowed to deactivate it, and an off-network
 * flag.
 */
package com.dratatix.tv.lib.domain.User.subscription;

import java.util.List;

public class PaymentDetailSkuInfo {

    public String partnerSkuName;
    public List<String> deactivationAllowedPlatforms; // 允许停用的平台
    public boolean deactivationAllowedOffNetwork; // 允许离网停用
}
