/*
 * Response for an on-demand page, holding the series, the currently selected product and the
 * products of that series. Series carries descriptive and tag data and declares the Product type
 * used by product_list; CurrentProduct carries playback settings for the chosen item: subtitles,
 * focus points, overlays, ads, skip ranges and a schedule window. DemandSuggestProduct is declared
 * here but no field of this class uses it; DemandRecommendationInfo lists it.
 */
package com.dratatix.tv.lib.domain;

import com.google.gson.annotations.SerializedName;
import com.dratatix.tv.lib.domain.vuclip.VuclipImageInfo;

import java.util.List;

public class DemandPageInfo extends BasePageInfo{

	public Data data;

	public class Data{
		public Series series;

		public CurrentProduct current_product;

		/**
		 * The element type is Series.Product although the list sits on Data beside series; since
		 * Product is a non-static inner class, creating one with new needs an enclosing Series
		 * instance.
		 */
		public List<Series.Product> product_list;

		public class Series{
			public Integer series_id;
			public String name;
			public String description;
			public String cp_name;
			public String year_of_release;
			public String genre;
			public String ott_cate;
			public Integer category_id;
			public String category_name;
			/**
			 * Maps the JSON key series_language onto the Java field language, so source data and
			 * code use different names for the same value.
			 */
			@SerializedName("series_language")
			public String language;
			/**
			 * Each SeriesTag groups a list of Tag entries under an id and a type;
			 * CurrentProduct.product_tag reuses this type.
			 */
			public List<SeriesTag> series_tag;
			public Integer product_total;
			public String watermark_url;
			public String watermark_position;
			public String is_watermark;
			public String cp_logo_url;

			public class SeriesTag{
				public Integer id;
				public String type;
				public List<Tag> tags;
			}

			public class Tag{
				public Integer tag_id;
				public String type;
				public String name;
			}

			/**
			 * Ids, flags and free_time are boxed here, so missing values read as null, unlike
			 * Cid2PidInfo's Product, where the same-named primitives read 0.
			 */
			public class Product{
				public Integer product_id;
				public String nowtv_product_id;
				public Integer number;
				public String description;
				public String synopsis;
				public String cover_landscape_image_url;
				public String cover_portrait_image_url;
				public String cover_image_url;
				public Integer is_parental_lock_limited;
				public Integer user_level;
				public Integer allow_download;
				public Long free_time;
				public String series_cover_landscape_image_url;
				public String series_cover_portrait_image_url;
				public Integer is_parental_lock_compulsory;
				public Integer released_product_total;
				public VuclipImageInfo vuclip_image;
				public String series_category_name;
				public Long schedule_start_time;
				public Long schedule_end_time;
			}
		}

		/**
		 * is_free_premium_time is the only primitive numeric field here, so it reads 0 when unset
		 * while every other numeric field reads null.
		 */
		public class CurrentProduct{
			public Integer product_id;
			public String ccs_product_id;
			public Integer series_id;
			public String subgenre;
			public String cover_landscape_image_url;
			public String cover_portrait_image_url;
			public String series_cover_landscape_image_url;
			public String series_cover_portrait_image_url;
			public Long premium_time;
			public Long offline_time;
			public int is_free_premium_time;
			public Long free_time;
			public Long duration_start;
			public String time_duration;
			public Integer allow_download;
			public String contenttype;
			public Integer user_level;
			public String description;
			public String synopsis;
			public String cover_image_url;
			public Integer is_parental_lock_limited;
			public Integer is_parental_lock_compulsory;
			public String campaign_name;
			public String classification;
			public String classification_url;
			public String content_advisory;
			public Integer number;
			public Integer allow_chromecast_play_big_screen;
			public List<Ott.Subtitle> subtitle;
			/**
			 * Focus shares most of its fields with FocusPageInfo's CurrentProductFocus but is a
			 * separate type, so a change to one shape does not carry over to the other.
			 */
			public List<Focus> focus;
			public List<Series.SeriesTag> product_tag;
			public String share_url;
			public Integer is_movie;
			public Ott.VmapAd vmap_ad;
			public List<Overlay> overlay;
			public String drm;
			public List<Ott.Ad> ad;
			public List<LShapeAd> l_shape_ad;
			public String has_content_window;
			public String censorship_ads_mp4_url;
			/**
			 * Skip ranges come as start and end pairs for intro, recap and outro; each is boxed,
			 * so either end of a pair may be null on its own.
			 */
			public Long skip_intro_start_time;
			public Long skip_intro_end_time;
			public Long skip_recap_start_time;
			public Long skip_recap_end_time;
			public Long skip_outro_start_time;
			public Long skip_outro_end_time;
			public Long schedule_start_time;
			public Long schedule_end_time;


			public class Focus{
				public String ad_auto_show_anonymous_user;
				public String ad_auto_show_free_user;
				public String ad_auto_show_premium_user;
				public Long ad_schedule_start_time;
				public Long ad_schedule_end_time;
				public String ad_tag;
				public String ad_link;
				public Integer product_id;
				public Integer product_focus_id;
				public String popup_content;
				public String popup_content_text;
				public String cover_image_url;
				public String name;
				public Integer start_time;
				public Integer time_duration;
				public String share_url;
				public Integer is_ad;
			}

			/**
			 * Holds platform and user_level as lists rather than single values.
			 */
			public class Overlay{
				public Integer type;
				public String image_url;
				public String land_url;
				public Integer product_id;
				public Long schedule_start_time;
				public Long schedule_end_time;
				public String campaign_name;
				public Integer duration_time;
				public List<String> platform;
				public Integer product_overlay_id;
				public Integer schedule_control;
				public List<Integer> user_level;
				public Integer display_start;
			}

			public class LShapeAd{
				public String adtag;
				public Integer duration;
				public Integer cuepoint;
			}
		}


		public class DemandSuggestProduct {
			public Integer is_movie;
			public Integer user_level;
			public Integer series_category_id;
			public String series_category_name;
			public String series_name;
			public String product_image_url;
			public Integer product_id;
			public Integer series_id;
			public String series_cover_image_url;
			public Integer product_number;
			public String grid_model_type;
			public String item_type;
			public String series_image_url;
			public String series_description;
			public String watched_percent;
			public Long product_free_time;
			public String product_cover_landscape_image_url;
			public String series_cover_landscape_image_url;
			public String sequence_number;
			public Integer is_parental_lock_limited;

			/**
			 * When an object is built through this constructor, the three ids start at -1 rather
			 * than null, so -1 marks an id that was never assigned a value afterwards.
			 */
			public DemandSuggestProduct() {
				product_id = -1;
				product_number = -1;
				series_id = -1;
			}
		}

	}

}
