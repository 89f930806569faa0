/*
 * Holds a status, code, message and a Data wrapper listing SKU records whose amounts, periods and
 * IDs are all kept as text.
 */
package com.dratatix.tv.lib.domain.apigateway;

import java.util.List;

public class GetSkusInfo {

    public int status;
    public int code;
    public String message;
    public Data data;

    /**
     * Non-static inner class, so creating one needs an enclosing instance.
     */
    public class Data {

        public List<SkuInfo> list;

        public class SkuInfo {
            public String sku_id;
            public String sku_level;
            public String partner_sku_name;
            public String amount;
            public String currency;
            public String grace_period_hr;
            public String normal_renewal_period_hr;
            public String area_id;
        }
    }

}
