/*
 * Holds one product id mapping: a product id with a relation id, a string product id, a language
 * flag id and an area id.
 */
package com.dratatix.tv.lib.domain;

public class ProductIdChangeInfo extends BasePageInfo {

	public ProductIdChangeInfo.Data data;
	public class Data {
		public Integer product_id;
		public Integer ccs_ott_product_relation_id;
		public String ccs_product_id;
		public Integer language_flag_id;
		public Integer area_id;
	}

}
