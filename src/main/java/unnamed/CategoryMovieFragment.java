/*
 * Shows one category's series. loadData reads the fragment arguments, fetches the category's
 * products and asks for recommendations. onCreateView then builds a grid whose headers are a
 * banner with the first four series, a recommendation area, an ad slot and, with more than four
 * series, a title row. CategoryGridAdapter shows the remaining series, handleMessage appends
 * further batches, and onRecommendationResult fills the recommendation header when a matching
 * EventBus event arrives. onCreateView needs loadData to have run first, because it reads
 * seriesList and the banner fields that only loadData sets.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dratatix.tv.lib.domain.CategoryInfo;
import com.dratatix.tv.lib.domain.CategoryProductInfo;
import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.domain.audience.HomeRecommend;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.view.NowEBannerView;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.CategoryActivity;
import com.gallelio.pad.ui.activity.DemandActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryMovieFragment extends CategoryPage implements MessageHandler {
    /**
     * Not assigned anywhere in this class, yet every cover, cell and row size below is computed
     * from it, so it has to hold the screen width in pixels before views are built.
     */
    public static int screenWidth;
    public XRecyclerView recyclerView;
    public CategoryProductProtocol productLoader;
    /**
     * Set by loadData and grown by handleMessage; indices 0 to 3 feed the banner header slots and
     * everything after them feeds the grid.
     */
    public List<CategoryProductInfo.CategoryProductData.Series> seriesList;
    public CategoryGridAdapter adapter;
    public LinearLayout bannerHeader;
    /**
     * Starts with only the inflated title layout; onRecommendationResult appends one row per
     * recommendation grid.
     */
    public LinearLayout ymalHeader;
    public int categoryId;
    /**
     * Read from HAS_BANNER_IMAGE with default 0; only the value 1 makes the banner visible.
     */
    public int hasBanner;
    public String bgColorStart, bgColorEnd;
    public String bannerImageUri, bannerWaterMarkUri;
    /**
     * Built around this fragment as its MessageHandler and handed to CategoryProductProtocol in
     * loadData.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    @Override
    public View onCreateView() {
        Bundle bundle = getArguments();
        categoryId = bundle.getInt("CATEGORY_ID", -1);
        View v = View.inflate(BaseApplication.context, R.layout.fragment_category_movie, null);
        recyclerView = v.findViewById(R.id.rv_category);
        LinearLayout tagLayout = (LinearLayout) ResourceUtils.inflate(R.layout.category_ymal_header);
        tagLayout.setPadding(ResourceUtils.dp2px(14), 0, 0, 0);
        ymalHeader = tagLayout;

        bannerHeader = (LinearLayout) View.inflate(BaseApplication.context, R.layout.category_movie_header, null);
        NowEBannerView nowEBannerView = bannerHeader.findViewById(R.id.nowe_banner);
        // The banner colors and image URIs were stored by loadData; for any hasBanner value other
        // than 1 they are not applied and the view is removed from layout.
        if (hasBanner == 1) {
            nowEBannerView.setVisibility(View.VISIBLE);
            nowEBannerView.setBgColor(bgColorStart, bgColorEnd);
            nowEBannerView.setImage(bannerImageUri, bannerWaterMarkUri);
        } else {
            nowEBannerView.setVisibility(View.GONE);
        }
        // Each fixed slot takes the series at the same index, so a category with two series fills
        // slots 0 and 1 and leaves 2 and 3 invisible.
        View header1 = bannerHeader.findViewById(R.id.category_header_movie1);
        bindHeaderItem(0, header1);
        View header2 = bannerHeader.findViewById(R.id.category_header_movie2);
        bindHeaderItem(1, header2);
        View header3 = bannerHeader.findViewById(R.id.category_header_movie3);
        bindHeaderItem(2, header3);
        View header4 = bannerHeader.findViewById(R.id.category_header_movie4);
        bindHeaderItem(3, header4);
        // Six spans, matching the six columns that CategoryGridAdapter assumes for its padding and
        // cell width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppBaseActivity.mContext, 6);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.loading_01);
        // With pull-to-refresh off, the loading listener only ever serves load-more.
        recyclerView.setPullRefreshEnabled(false);
        // Headers show in the order they are added: banner, recommendations, ad, then the optional
        // title row.
        recyclerView.addHeaderView(bannerHeader);
        recyclerView.addHeaderView(ymalHeader);

        // One key selects both the ad unit and its sizes; for category 12 the key is
        // AD_CATEGORY_12 and the frame name is Category12.
        String adKey = "AD_CATEGORY_" + categoryId;
        AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit(adKey), "Category" + categoryId, AdConfigCache.getAdSizes(adKey));

        LinearLayout adLayout = (LinearLayout) ResourceUtils.inflate(R.layout.tag_ad_header);
        adLayout.addView(adFrameLayout);
        recyclerView.addHeaderView(adLayout);

        // the first four items are shown in the banner header, the rest in the grid
        if (seriesList.size() > 4) {
            // Added only when the grid has at least one cell, which needs five or more series.
            View productTitleLayout = ResourceUtils.inflate(R.layout.category_product_title);
            productTitleLayout.setPadding(ResourceUtils.dp2px(14), 0, 0, 0);
            recyclerView.addHeaderView(productTitleLayout);
        }

        // Load-more requests go through CategoryLoadingListener, which is given this fragment.
        recyclerView.setLoadingListener(new CategoryLoadingListener(this));

        adapter = new CategoryGridAdapter();
        recyclerView.setAdapter(adapter);
        ScrollListener scrollListener = new ScrollListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, scrollListener);
        return v;
    }

    @Override
    public ResultStatus loadData() {
        // Any exception from registering is ignored so loading still goes on; registration is what
        // lets onRecommendationResult receive events, and onDestroy undoes it.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // Fields change only when a bundle exists; missing keys fall back to -1 for the id, 0 for
        // the banner flag and empty strings for the URIs and colors.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("CATEGORY_ID", -1);
            hasBanner = bundle.getInt("HAS_BANNER_IMAGE", 0);
            bannerImageUri = bundle.getString("BANNER_IMAGE_URI", "");
            bannerWaterMarkUri = bundle.getString("BANNER_WATER_MARK_URI", "");
            bgColorStart = bundle.getString("BACKGROUND_COLOR_START", "");
            bgColorEnd = bundle.getString("BACKGROUND_COLOR_END", "");
        }
        productLoader = new CategoryProductProtocol(handler);
        // A null result ends loading with ERROR and leaves seriesList unset.
        CategoryProductInfo info = productLoader.fetchCategoryProducts(categoryId);
        if(info == null){
            return ResultStatus.ERROR;
        }
        // A null series list gives ERROR, an empty one EMPTY, anything else SUCCEED.
        seriesList = info.data.series;
        // The request is keyed by "category" and the id as text; onRecommendationResult accepts
        // only events carrying that same pair.
        AnalyticsHelper.fetchRecommendations("category", "" + categoryId);

        if (seriesList == null)
            return ResultStatus.ERROR;
        else if (seriesList instanceof List && seriesList.size() == 0)
            return ResultStatus.EMPTY;
        else
            return ResultStatus.SUCCEED;

    }

    @Override
    public void handleMessage(Message msg) {
        // Message 228 carries further series in msg.obj; 229 only ends the load-more indicator
        // without touching the data.
        switch (msg.what) {
            case 228:
                if (recyclerView != null) {
                    // Ended before the payload check, so a null or empty batch also clears the
                    // loading state.
                    recyclerView.loadMoreComplete();
                }
                List<CategoryProductInfo.CategoryProductData.Series> moreSeriesList = (List<CategoryProductInfo.CategoryProductData.Series>) msg.obj;
                if (null == moreSeriesList || moreSeriesList.isEmpty()) {
                    return;
                }
                // A batch shorter than 18 is taken as the last one: 17 series turn load-more off,
                // while exactly 18 leave it on for another request.
                if (moreSeriesList.size() < 18) {
                    recyclerView.setNoMore(true);
                }
                // The adapter shows the list size minus 4, so 22 series plus 18 new ones give 36
                // grid cells after the refresh.
                seriesList.addAll(moreSeriesList);
                adapter.notifyDataSetChanged();
                break;
            case 229:
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * index runs from 0 to 3; a slot with no series becomes INVISIBLE, not GONE, so the row keeps its
     * spacing.
     */
    public final void bindHeaderItem(int index, View root) {
        if (seriesList.size() <= index) {
            root.setVisibility(View.INVISIBLE);
            return;
        }
        final CategoryProductInfo.CategoryProductData.Series item = seriesList.get(index);
        RelativeLayout itemRl = root.findViewById(R.id.rl_item_single);
        LinearLayout.LayoutParams rLp = (LinearLayout.LayoutParams) itemRl.getLayoutParams();
        // Four covers share the screen minus two grid margins and three 12dp gaps; with
        // screenWidth 1080, a 30px margin and 12dp as 36px, that is (1080 - 60 - 108) / 4 = 228
        // wide and 228 * 3 / 2 = 342 tall.
        int width = (screenWidth - ResourceUtils.getDimension(R.dimen.grid_margin) * 2 - ResourceUtils.dp2px(12) * 3) / 4;
        rLp.width = width;
        rLp.height = width * 3 / 2;

        ImageView ivSingle = root.findViewById(R.id.iv_single_cover_img);
        final String uri = item.cover_portrait_image_url;
        ImageLoader.display(ivSingle, uri);
        // A click opens DemandActivity for the item's product id, then records tracking dimensions
        // and sends a category-select event.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseApplication.context, DemandActivity.class);
                intent.putExtra("video_referrer", "\u5206\u985e");
                intent.putExtra("product_id", ValueUtils.toInt(item.product_id));
                ResourceUtils.startActivity(intent);
                TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, item.name);
                TrackingDimensions2.setDimensionInt(Dimension.VIDEO_PRODUCT_ID, ValueUtils.toInt(item.product_id));
                TrackingDimensions2.setDimensionInt(Dimension.VIDEO_PRODUCT_EPISODE, ValueUtils.toInt(item.number));
                TrackingDimensions2.setDimensionInt(Dimension.VIDEO_CATEGORY_ID, categoryId);
                // Header slots report grid position -2; grid cells use SeriesClickListener
                // instead.
                TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, -2);
                // The category name comes from CategoryActivity.selectedCategory when one is set,
                // otherwise from the item itself.
                CategoryInfo.CategoryData.Category selectedCategory = CategoryActivity.selectedCategory;
                TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME,
                        selectedCategory == null ? item.category_name : selectedCategory.name);
                TrackingDimensions2.setDimensionInt(Dimension.VIDEO_CATEGORY_ID, categoryId);
                // Genre and year are read from the shared FilterState at click time, not when the
                // slot is bound.
                TrackingDimensions2.setDimensionString(Dimension.CATEGORY_GENRE, FilterState.INSTANCE.getTypeValue());
                TrackingDimensions2.setDimensionString(Dimension.CATEGORY_YEAR, FilterState.INSTANCE.getYearValue());
                TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.premiumFlag(item.user_level, ValueUtils.toLong(item.product_free_time)));
                TrackingDimensions2.createEventFacade().event_videoCategorySelect(Screen.CATEGORY);
                ThumbnailClickTracker.trackCategoryClick(item, uri);
            }
        });
        TextView tvTag = root.findViewById(R.id.tv_tag);
        if (!StringUtils2.isEmpty(item.label)) {
            // The tag may take at most two thirds of the cover width, 152px for a 228px cover, and
            // its margins are reset to zero.
            tvTag.setMaxWidth(width * 2 / 3);
            tvTag.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams tLp = (RelativeLayout.LayoutParams) tvTag.getLayoutParams();
            tLp.setMargins(0, 0, 0, 0);
            tvTag.setText(item.label);
            tvTag.setBackgroundColor(ResourceUtils.getColor(R.color.tag_color));
        } else {
            tvTag.setVisibility(View.GONE);
        }

        TextView nameView = root.findViewById(R.id.tv_program_name);
        // This view is null-checked, so a slot layout without a name view is still bound.
        if (nameView != null) {
            nameView.setText(item.name);
        }
        // Header slots never show the category or count labels.
        root.findViewById(R.id.tv_program_cate).setVisibility(View.GONE);
        root.findViewById(R.id.tv_program_count).setVisibility(View.GONE);
        ImageView vipView = root.findViewById(R.id.iv_vip_only);
        PremiumBadge.bind(item.user_level, ValueUtils.toLong(item.product_free_time), vipView);
    }

    /**
     * Runs on the main thread, so it can add views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationResult(NamedValue result) {
        // The event is used only when it matches this category and loadData has produced a
        // non-empty series list.
        if ("category".equals(result.name) && String.valueOf(categoryId).equals(result.type)) {
            if (seriesList == null || seriesList.isEmpty() || result.value == null)
                return;
            HomeRecommend recommend = (HomeRecommend) result.value;
            if (recommend.data != null &&
                    recommend.data.grid != null &&
                    !recommend.data.grid.isEmpty()) {
                // Each grid that has products becomes one horizontal row appended to ymalHeader; a
                // second matching event appends a second set of rows.
                for (HomePageInfo.HomePageProgram.Grid grid : recommend.data.grid) {
                    if (grid.product != null && grid.product.size() > 0) {
                        // indexOf returns the first equal grid, so when a grid appears twice both
                        // rows get the index of its first occurrence.
                        int index = recommend.data.grid.indexOf(grid);
                        View ymal = ResourceUtils.inflate(R.layout.category_ymal);
                        TextView tvName = ymal.findViewById(R.id.tv_name);
                        tvName.setText(grid.name);
                        RecyclerView list = ymal.findViewById(R.id.rv_list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        list.setLayoutManager(layoutManager);
                        // The row height is 9/16 of screenWidth / 3.6: for 1080 that is 300 * 9 /
                        // 16 = 168.75, cut to 168.
                        int listHeight = (int) (screenWidth / 3.6 * 9 / 16);
                        list.getLayoutParams().height = listHeight;
                        // The adapter receives the full grid list together with this row's index.
                        HomeGridAdapter adapter = new HomeGridAdapter(recommend.data.grid, index);
                        list.setAdapter(adapter);
                        ymalHeader.addView(ymal);
                    }
                }
            }
        }
    }

    /**
     * Grid of every series after the first four, which the banner header already shows.
     */
    public final class CategoryGridAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // With 22 series the grid has 18 cells; with four or fewer it has none.
            if (seriesList.size() > 4)
                return seriesList.size() - 4;

            return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            CategoryGridAdapter.GridItemHolder gridHolder = (CategoryGridAdapter.GridItemHolder) holder;
            int columns = 6;
            // The left padding shrinks across a row: with 12dp as 36px, column 0 gets 36 * 6 / 6 =
            // 36px and column 5 gets 36 * 1 / 6 = 6px.
            int colNow = position % columns;
            int paddingLeft = ResourceUtils.dp2px(12) * (columns - colNow) / columns;
            gridHolder.root.setPadding(paddingLeft, 0, 0, 0);
            // Position 0 maps to seriesList index 4, skipping the header items.
            final CategoryProductInfo.CategoryProductData.Series item = seriesList.get(position + 4);
            String uri = item.cover_portrait_image_url;
            ImageLoader.display(gridHolder.cover, uri);
            gridHolder.nameView.setText(item.name);
            PremiumBadge.bind(item.user_level, ValueUtils.toLong(item.product_free_time), gridHolder.vipBadge);
            // A new SeriesClickListener per bind, so a recycled cell opens the item it currently
            // shows.
            gridHolder.root.setOnClickListener(new SeriesClickListener(item));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.program_item_movie, viewGroup, false);
            CategoryGridAdapter.GridItemHolder gridItemHolder = new CategoryGridAdapter.GridItemHolder(itemView);
            gridItemHolder.root = itemView;
            RelativeLayout rl_wrapper = itemView.findViewById(R.id.rl_item_single);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_wrapper.getLayoutParams();
            // Six cells share the screen minus seven 12dp gaps: with 1080 and 36px, (1080 - 252) /
            // 6 = 138 wide and 207 tall.
            int width = (screenWidth - ResourceUtils.dp2px(12) * 7) / 6;
            layoutParams.width = width;
            layoutParams.height = width * 3 / 2;
            gridItemHolder.cover = itemView.findViewById(R.id.iv_single_cover_img);
            TextView tag = itemView.findViewById(R.id.tv_tag);
            // The tag, category and count labels are hidden once here because onBindViewHolder
            // never shows them.
            tag.setVisibility(View.GONE);
            TextView nameView = itemView.findViewById(R.id.tv_program_name);
            gridItemHolder.nameView = nameView;
            // Names wrap inside the cell width on exactly two lines, so every cell gets the same
            // height.
            nameView.setLines(2);
            nameView.setWidth(width);
            TextView category = itemView.findViewById(R.id.tv_program_cate);
            category.setVisibility(View.GONE);
            TextView count = itemView.findViewById(R.id.tv_program_count);
            count.setVisibility(View.GONE);
            gridItemHolder.vipBadge = itemView.findViewById(R.id.iv_vip_only);
            return gridItemHolder;
        }

        /**
         * The constructor leaves the view fields empty; onCreateViewHolder sets them before any
         * bind.
         */
        public final class GridItemHolder extends RecyclerView.ViewHolder {
            public View root;
            public ImageView cover;
            public TextView nameView;
            public ImageView vipBadge;

            public GridItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
