/*
 * Holds a list of product id records, each with product, series, number, area and language flag
 * values as primitive ints, so any missing value reads as 0.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class ProductIdListInfo extends BasePageInfo
{
    public ProductIdList data;

    public class ProductIdList
    {
        public List<ProductInfo> product;

        public class ProductInfo
        {
            public int product_id;
            public int series_id;
            public int number;
            public int area_id;
            public int language_flag_id;
        }
    }
}
