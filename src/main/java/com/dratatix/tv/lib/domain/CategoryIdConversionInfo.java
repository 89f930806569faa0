/*
 * Response carrying a list of records, each pairing an area id and a language flag id with a
 * category id.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class CategoryIdConversionInfo extends BasePageInfo {
    public List<CategoryInfo> data;
    public static class CategoryInfo {
        public int area_id;
        public int category_id;
        public int language_flag_id;
    }
}
