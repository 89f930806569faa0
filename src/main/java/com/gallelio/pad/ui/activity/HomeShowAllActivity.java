/*
 * Shows every product of one home-page grid on a full screen, with all its data coming from the
 * launching Intent's extras. init reads those extras and derives the cell size, then initView
 * builds a shared header (a colour banner or an ad slot) and shows the products either in a header
 * grid with GridAdapter (gridType 4) or in the list view, which gets the items all at once. The ad
 * arrives later as a message on adListener, and handleMessage puts it into adContainer. onResume
 * and goBack report screen, listing and back-button analytics, and the grid's cell click listeners
 * set per-video tracking dimensions before opening the detail screen.
 */
package com.gallelio.pad.ui.activity;

import unnamed.TrackingDimensions2;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.function.adstatic.StaticAdFactory;
import com.dratatix.tv.lib.view.HeaderGridView;
import com.dratatix.tv.lib.view.NowEBannerView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.autolistview.HomeShowAllListView;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsLogger;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.AppVersion;
import unnamed.BaseApplication;
import unnamed.BuilderFormatter;
import unnamed.ColorParser;
import unnamed.StringConcat;
import unnamed.ImageLoader;
import unnamed.MessageHandler;
import unnamed.PreferenceStore;
import unnamed.PremiumBadge;
import unnamed.RecommendationTracker;
import unnamed.ResourceUtils;
import unnamed.ScrollListener;
import unnamed.StringBuilderAppender;
import unnamed.StringUtils2;
import unnamed.ThumbnailClickTracker;
import unnamed.TrackingDimensions;
import androidx.core.view.ViewCompat;

public class HomeShowAllActivity extends AppBaseActivity {
	/**
	 * Read in init: dataType defaults to 1, gridId to -1, gridType to 1 and gridPosition to 0 when
	 * the extra is absent; these values are passed on to the list view and to tracking.
	 */
	public int dataType;
	public int screenWidth;
	public String title;
	public int gridId;
	public int gridPosition;
	public int gridType;

	/**
	 * Cell size in pixels for the six-column grid, computed once in init and applied to every cell
	 * in GridAdapter.getView.
	 */
	public int itemHeight;
	public int itemWidth;

	public HeaderGridView gridView;
	public ArrayList<HomePageInfo.HomePageProgram.Grid.Product> products;

	/**
	 * Header slot for the static ad; it stays GONE until handleMessage receives an ad view.
	 */
	public LinearLayout adContainer;
	private static final String AD_HOME_SHOW_ALL = "AD_HOME_SHOW_ALL";

	/**
	 * 1 selects the colour banner header built from imageUri, waterMarkUri, startColor and
	 * endColor; any other value selects the ad header.
	 */
	public int logoSwitch;
	public String imageUri, waterMarkUri, startColor, endColor;

    @Override
    public final void init() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		products = (ArrayList<HomePageInfo.HomePageProgram.Grid.Product>) intent.getSerializableExtra("products");
		dataType = intent.getIntExtra("dataType", 1);
		gridId = intent.getIntExtra("gridId", -1);
		gridType = intent.getIntExtra("gridType", 1);
		gridPosition = intent.getIntExtra("gridPosition", 0);
		logoSwitch = intent.getIntExtra("homeLogoSwitch", 0);
		imageUri = intent.getStringExtra("showAllImageUri");
		waterMarkUri = intent.getStringExtra("showAllWaterMarkUri");
		startColor = intent.getStringExtra("showAllStartColor");
		endColor = intent.getStringExtra("showAllEndColor");

		// Prefers the stored width and falls back to the first element of the application's screen
		// size.
		screenWidth = PreferenceStore.getInt("sp_screean_width", BaseApplication.getScreenSize()[0]);
		// Six columns share the width left after seven margins (one on each side and one between
		// each pair), e.g. 1280 px wide with a 16 px margin gives (1280 - 112) / 6 = 194 px with
		// integer division.
		itemWidth = (screenWidth - ResourceUtils.getDimension(R.dimen.grid_margin)*7) / 6;
		// Cells are 2:3 portrait, so a 194 px width gives 194 * 3 / 2 = 291 px.
		itemHeight = itemWidth * 3 / 2;

    }

	@Override
    public final void initView() {
		setContentView(R.layout.activity_home_show_all);
		TextView tvTitle = (TextView)findViewById(R.id.tv_title);
		// Caps the title at half the screen so long grid names do not run under the close button
		// area.
		tvTitle.setMaxWidth(screenWidth / 2);
		if(!StringUtils2.isEmpty(title)){
			tvTitle.setText(title);
		}
		
		ImageView btnClose = (ImageView)findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});


    	adContainer = (LinearLayout)ResourceUtils.inflate(R.layout.tag_ad_header);
    	adContainer.setVisibility(View.GONE);
    	adContainer.setPadding(0, ResourceUtils.dip2px(20), 0, ResourceUtils.dip2px(14));
    	// Requests the ad asynchronously; the result comes back through adListener to
    	// handleMessage, which is why adContainer is created and hidden before this call.
    	StaticAdFactory.getAdView(adListener, AD_HOME_SHOW_ALL);

    	final HomeShowAllListView contentListView = (HomeShowAllListView)findViewById(R.id.lv_show_all);
    	gridView = (HeaderGridView) findViewById(R.id.gv_show_all);
    	ViewCompat.setOnApplyWindowInsetsListener(contentListView, new ScrollListener(0));
    	ViewCompat.setOnApplyWindowInsetsListener(gridView, new ScrollListener(0));

    	// One header view is built here and attached to whichever of the two views is shown below.
    	View headerView = View.inflate(BaseApplication.instance, R.layout.home_show_all_header, null);
		NowEBannerView banner = (NowEBannerView) headerView.findViewById(R.id.nowe_banner);
		FrameLayout adLayout = (FrameLayout) headerView.findViewById(R.id.fl_ad);
		if (logoSwitch == 1) {
			banner.setVisibility(View.VISIBLE);
			adLayout.setVisibility(View.GONE);
			banner.setBgColor(startColor, endColor);
			banner.setImage(imageUri, waterMarkUri);
		} else {
			banner.setVisibility(View.GONE);
			adLayout.setVisibility(View.VISIBLE);
			adLayout.addView(adContainer);
		}

    	// Type 4 uses the local six-column GridAdapter; every other type hands products and grid
    	// metadata to HomeShowAllListView.
    	if(gridType == 4){
    		contentListView.setVisibility(View.GONE);
    		gridView.setVisibility(View.VISIBLE);
    		// The header is added as non-selectable so taps on the banner or ad area are not
    		// treated as item clicks.
    		gridView.addHeaderView(headerView, null, false);
    		gridView.setAdapter(new GridAdapter());
    	} else {
    		contentListView.setVisibility(View.VISIBLE);
    		gridView.setVisibility(View.GONE);
    		// The grid metadata is copied onto the list view before setItems, presumably for its
    		// own rows and tracking, so it must match this grid.
    		contentListView.dataType = dataType;
    		contentListView.gridId = gridId;
    		contentListView.gridType = gridType;
    		contentListView.gridTitle = title;
    		contentListView.gridPosition = gridPosition;
    		contentListView.setItems(products);
			// All items are shown at once, so the load-more footer is removed
			contentListView.loadMoreEnabled = false;
			contentListView.removeFooterView(contentListView.footerView);
			contentListView.noMoreData = true;
			contentListView.loadingView.setVisibility(View.GONE);
			contentListView.noDataView.setVisibility(View.GONE);
			contentListView.moreView.setVisibility(View.GONE);
			contentListView.loadFullView.setVisibility(View.GONE);
			contentListView.addHeaderView(headerView);
    	}
    }

	@Override
	public final void onResume() {
		super.onResume();
		//Tracking
		TrackingDimensions2.setDimension(Dimension.GRID_TITLE, title);
		// Position and identifier are sent as strings here by appending an empty string.
		TrackingDimensions2.setDimension(Dimension.GRID_POSITION, gridPosition + "");
		TrackingDimensions2.setDimension(Dimension.GRID_POSITION_IDENTIFIER, gridId + "");

		TrackingDimensions2.createEventFacade().screen_homeShowAll();
		TrackingDimensions2.setDimension(GlobalDimension.SCREEN_NAME, Screen.HOME_SHOW_ALL.getValue());
		//Firebase
		ViuFirebaseAnalyticsScreenView.Listing listing = new ViuFirebaseAnalyticsScreenView.Listing();
		listing.setListing_id(gridId + "");
		listing.setListing_name(title);
		AnalyticsLogging.logAnalyticsEvent(listing);
	}

	@Override
	public final void onBackPressed() {
		goBack();
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// ad view is ready to be shown
		case 230:
			View adView = (View) msg.obj;
			// Clears any earlier ad so a second delivery replaces the old view instead of stacking
			// a second one.
			adContainer.removeAllViews();
			adContainer.setVisibility(View.VISIBLE);
			adContainer.addView(adView);
			if(gridView != null){
				// Refreshes the grid so its header is measured again now that the ad container has
				// content.
				gridView.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Handler given to StaticAdFactory; its messages end up in handleMessage.
	 */
	public final MessageHandler.WeakMessageHandler adListener = new MessageHandler.WeakMessageHandler(this);

    /**
     * Both the close button and the system back key come here, so the "grid_back_btn" event is
     * logged however the user leaves, just before the activity finishes.
     */
    public final void goBack(){

			HashMap<String, Object> metaData = new HashMap<String, Object>();
			metaData.put("grid_id", gridId);
			metaData.put("grid_name", title);
			metaData.put("platform", "Android");
			metaData.put("area_id", AppSettings.INSTANCE.area);
			metaData.put("country_code", AppSettings.INSTANCE.countryCode);
			metaData.put("app_id", BaseApplication.instance.getPackageName());
			metaData.put("app_version", AppVersion.getVersionName());
			String metaDataKey = "grid_back_btn";

			AnalyticsLogger.logEvent(metaDataKey, metaData);

    	finish();
    }

	public final class GridAdapter extends BaseAdapter {
		public ViewHolder holder;
		@Override
		public final int getCount() {
			if(products != null){
				return products.size();
			} else {
				return 0;
			}
		}

		@Override
		public final Object getItem(int position) {
			// Items are not looked up through the adapter; getView reads products by position
			// directly.
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates and sizes a cell only when no recycled view is given; a recycled view keeps
			// its earlier size and settings and only gets new content below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(BaseApplication.instance, R.layout.program_item_movie, null);

				holder.itemView = convertView;
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_single);
				ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
				params.width = itemWidth;
				params.height = itemHeight;

				holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_single_cover_img);
				holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_program_name);
				holder.nameView.setWidth(itemWidth);
				holder.nameView.setLines(2);
				holder.categoryView = (TextView) convertView.findViewById(R.id.tv_program_cate);
				holder.countView = (TextView) convertView.findViewById(R.id.tv_program_count);
				holder.countView.setVisibility(View.GONE);
				holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip_only);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final HomePageInfo.HomePageProgram.Grid.Product gridProduct = products.get(position);

			// Left padding shrinks across each row of six, e.g. with a 16 px margin position 0
			// gets 6 * 16 / 6 = 16 px, position 5 gets 16 / 6 = 2 px and position 7 (column 1)
			// gets 5 * 16 / 6 = 13 px.
			convertView.setPadding((6-position%6)*ResourceUtils.getDimension(R.dimen.grid_margin)/6, 0, 0, 0);

			String imageUrl = null;
    		// A use_series_title of 0 selects the landscape cover URL, and any other value selects
    		// the portrait one.
    		if(gridProduct.use_series_title == 0){
    			imageUrl = gridProduct.series_cover_landscape_image_url;
    		} else {
    			imageUrl = gridProduct.series_cover_portrait_image_url;
    		}
			ImageLoader.load(holder.coverImage, imageUrl);

			// imageUrl is reassigned above, so a final copy is needed for the anonymous click
			// listener to capture it.
			final String clickedImageUrl = imageUrl;

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
					// Opens the detail screen for this product; the tracking dimensions below are
					// set after the start call.
					intent.putExtra("product_id", gridProduct.id);
					intent.putExtra("video_referrer", "\u4e3b\u9801");
					ResourceUtils.startActivity(intent);

					TrackingDimensions2.setDimension(Dimension.VIDEO_SERIES_NAME, gridProduct.series_name);
					TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, gridProduct.id);
					TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, gridProduct.number);
					TrackingDimensions2.setDimension(Dimension.EPISODE_THUMBNAIL_URL, gridProduct.cover_image_url);
					TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_NAME, gridProduct.series_category_name);
					TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_ID, gridProduct.series_category_id);
					TrackingDimensions2.setDimension(Dimension.GRID_TITLE, title);
					// Unlike onResume, position and identifier are passed here as ints rather than
					// strings.
					TrackingDimensions2.setDimension(Dimension.GRID_POSITION, gridPosition);
					TrackingDimensions2.setDimension(Dimension.GRID_POSITION_IDENTIFIER, gridId);
					TrackingDimensions2.setDimension(Dimension.SCREEN_REFERRER, Screen.HOME_SHOW_ALL.getValue());
					TrackingDimensions2.setDimension(Dimension.PREMIUM_ONLY, PremiumBadge.getPremiumFlag(gridProduct.user_level, gridProduct.free_time));
					ThumbnailClickTracker.trackListingClick (
							gridProduct,
							gridPosition,
							BuilderFormatter.format(gridId, String.valueOf(""), new StringBuilder()),
							StringConcat.concat(new StringBuilder(), title, String.valueOf("")),
							clickedImageUrl
					);
					// Grid types 5 and 6 report a recommendation click with episode and sequence
					// numbers turned into strings; other types log a plain thumbnail-click event
					// for this screen.
					if(gridType == 5 || gridType == 6) {
						RecommendationTracker.trackRecommendationClick(
								gridProduct.series_name,
								StringBuilderAppender.concat(new StringBuilder(), gridProduct.number, String.valueOf("")),
								gridProduct.series_category_name,
								gridProduct.is_movie == 1,
								StringBuilderAppender.concat(new StringBuilder(), gridProduct.sequence_number, String.valueOf("")),
								gridProduct.item_type,
								title,
								gridPosition
								);
					}else {
						TrackingDimensions2.createEventFacade().event_videoClickThumbnail(Screen.HOME_SHOW_ALL);
					}
				}
			});

			
			// The optional tag label is hidden when the product has no title; otherwise it takes
			// the product's background colour and at most two-thirds of the cell width (129 px for
			// a 194 px cell).
			if(StringUtils2.isEmpty(gridProduct.title)){
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(gridProduct.title);
				holder.tagView.setBackgroundColor(ColorParser.parseColor(gridProduct.title_background_color));
				holder.tagView.setMaxWidth(itemWidth * 2 / 3);
			}
			
			holder.nameView.setText(gridProduct.series_name);
			if(StringUtils2.isEmpty(gridProduct.series_category_name)){
				holder.categoryView.setVisibility(View.GONE);
			} else {
				holder.categoryView.setVisibility(View.VISIBLE);
				holder.categoryView.setText(gridProduct.series_category_name);
			}
			
			// A new listener is set on each bind so a recycled cell's category click refers to the
			// product now shown.
			holder.categoryView.setOnClickListener(new CategoryClickListener(gridProduct));
			
			// Shows or hides the premium icon from the product's user level and free time.
			PremiumBadge.showBadge(gridProduct.user_level, gridProduct.free_time, holder.vipIcon);
			
			return convertView;
		}

		/**
		 * Holds the cell's views so recycled cells skip repeated findViewById calls; it is stored
		 * as the cell's tag.
		 */
		public final class ViewHolder {
			public View itemView;
			public RelativeLayout itemLayout;
			public ImageView coverImage;// 封面
			public TextView tagView;// 子标题
			public TextView nameView;// 名字
			public TextView categoryView;// 类型
			public TextView countView;// 跟多/更新集数
			public ImageView vipIcon;// vip标志
		}
	}


}
