/*
 * Extends BasePageInfo with one Data record mapping cp_id to a URL, with status, action type, link
 * type, language and area as nullable Integers.
 */
package com.dratatix.tv.lib.domain.vuclip;

import com.dratatix.tv.lib.domain.BasePageInfo;

public class LinkMappingInfo extends BasePageInfo {

    public Data data;

    public class Data {

        public String cp_id;
        public String url;
        public Integer status;
        public Integer action_type;
        public Integer link_type;
        public Integer language_flag_id;
        public Integer area_id;
    }
}
