/*
 * Builds a category page from fetched series. loadData registers for events, fetches the
 * category's products and reports ERROR, EMPTY or SUCCEED. onCreateView then needs the seriesList
 * that loadData filled: it turns the first two series into header cards and gives the rest to the
 * paging list. Later pages reach handleMessage through loaderCallback, and recommendation results
 * arriving as events add horizontal rows to ymalContainer.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.CategoryProductInfo;
import com.dratatix.tv.lib.domain.CategoryProductInfo.CategoryProductData.Series;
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
import com.gallelio.pad.ui.view.autolistview.CategoryListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends CategoryPage implements MessageHandler {

    /**
     * Wraps this fragment as the MessageHandler passed to the product loader, whose messages land
     * in handleMessage.
     */
    public final MessageHandler.WeakMessageHandler loaderCallback = new MessageHandler.WeakMessageHandler(this);
    public int categoryId;
    public List<Series> seriesList;
    public CategoryListView listView;
    public LinearLayout ymalContainer;
    public CategoryProductProtocol productLoader;
    /**
     * Static, so all instances share it; header card and recommendation row sizes are derived from
     * it.
     */
    public static int screenWidth;
    /**
     * Only 1 shows the banner; any other value, including the 0 default, hides it.
     */
    public int hasBannerImage;
    public String bgColorStart, bgColorEnd;
    public String bannerImageUri, bannerWaterMarkUri;

    @Override
    public final View onCreateView() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A missing id becomes -1; the banner strings default to empty.
            categoryId = bundle.getInt("CATEGORY_ID", -1);

            hasBannerImage = bundle.getInt("HAS_BANNER_IMAGE", 0);
            bannerImageUri = bundle.getString("BANNER_IMAGE_URI", "");
            bannerWaterMarkUri = bundle.getString("BANNER_WATER_MARK_URI", "");
            bgColorStart = bundle.getString("BACKGROUND_COLOR_START", "");
            bgColorEnd = bundle.getString("BACKGROUND_COLOR_END", "");
        }

        listView = (CategoryListView) View.inflate(BaseApplication.instance, R.layout.fragment_category, null);

        ymalContainer = (LinearLayout) ResourceUtils.inflateLayout(R.layout.category_ymal_header);

        View headerView = View.inflate(BaseApplication.instance, R.layout.category_header, null);
        NowEBannerView nowEBannerView = headerView.findViewById(R.id.nowe_banner);
        if (hasBannerImage == 1) {
            nowEBannerView.setVisibility(View.VISIBLE);
            nowEBannerView.setBgColor(bgColorStart, bgColorEnd);
            nowEBannerView.setImage(bannerImageUri, bannerWaterMarkUri);
        } else {
            nowEBannerView.setVisibility(View.GONE);
        }

        View leftView = headerView.findViewById(R.id.category_header_left);
        View rightView = headerView.findViewById(R.id.category_header_right);
        // Positions 0 and 1 become the two header cards, so these calls must run before the same
        // two series are removed below.
        bindHeaderItem(0, leftView);
        bindHeaderItem(1, rightView);
        listView.addHeaderView(headerView);

        // Added empty; onRecommendationResult fills it with rows once recommendations arrive.
        listView.addHeaderView(ymalContainer);

        // The ad unit key and tag carry the id: category 7 gives AD_CATEGORY_7 and Category7.
        String adUnitID = "AD_CATEGORY_" + categoryId;
        AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit(adUnitID), "Category" + categoryId, AdConfigCache.getAdSizes(adUnitID));
        LinearLayout adHeader = (LinearLayout) ResourceUtils.inflateLayout(R.layout.tag_ad_header);
        adHeader.addView(adFrameLayout);
        listView.addHeaderView(adHeader);

        // The title header appears only when there are series beyond the two cards.
        if (seriesList.size() > 2) {
            listView.addHeaderView(ResourceUtils.inflateLayout(R.layout.category_product_title));
        }

        if (seriesList.size() > 2) {
            // Removing index 0 twice drops the first two series, because the second one shifts to
            // index 0; with 5 series the list gets 3. This edits seriesList itself, which later
            // pages are appended to.
            seriesList.remove(0);
            seriesList.remove(0);
            listView.categoryActivity = (CategoryActivity) getActivity();
            listView.selectedCategoryId = categoryId;
            listView.setItems(seriesList);
            // With two or fewer series the list gets no items and no load-more listener.
            listView.setOnLoadListener(new CategoryLoadMoreListener(this));
        }
        ScrollListener viewCallback = new ScrollListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(listView, viewCallback);
        return listView;
    }

    @Override
    public final ResultStatus loadData() {
        try{
            // EventBus throws when the same subscriber registers twice; the exception is ignored,
            // so a repeated load still proceeds.
            EventBus.getDefault().register(this);
        }catch (Exception ignore){

        }
        categoryId = getArguments().getInt("CATEGORY_ID", -1);
        productLoader = new CategoryProductProtocol(loaderCallback);

        CategoryProductInfo categoryProductInfo = productLoader.fetchCategoryProducts(categoryId);

        // A null result is reported as ERROR before data.series is read.
        if (categoryProductInfo == null) {
            return ResultStatus.ERROR;
        }

        seriesList = categoryProductInfo.data.series;

        // Requests recommendations tagged "category" with the id as text; onRecommendationResult
        // matches results on the same pair.
        AnalyticsHelper.fetchRecommendations("category", categoryId + "");

        // Null series gives ERROR, an empty list EMPTY, anything else SUCCEED.
        if (seriesList == null) {
            return ResultStatus.ERROR;
        } else if (seriesList instanceof List && seriesList.size() == 0) {
            return ResultStatus.EMPTY;
        }

        return ResultStatus.SUCCEED;
    }

    public final void bindHeaderItem(int position, View headerItem) {

        // INVISIBLE rather than GONE keeps the card's space in the header row, so with one series
        // the right slot stays blank.
        if (seriesList.size() <= position) {
            headerItem.setVisibility(View.INVISIBLE);
            return;
        }

        Series item = seriesList.get(position);

        ImageView categoryImage = headerItem.findViewById(R.id.iv_icon);

        ViewGroup.LayoutParams params = categoryImage.getLayoutParams();
        // The two cards share the screen width less 52dp, each at 16:9. Example: screenWidth 1080,
        // with 52dp as 156 px, gives width (1080 - 156) / 2 = 462 and height 462 * 9 / 16 = 259
        // after integer division.
        params.width = (screenWidth - ResourceUtils.dpToPx(52)) / 2;
        params.height = params.width * 9 / 16;

        String imageUrl = item.cover_landscape_image_url;
        ImageLoader.loadImage(categoryImage, imageUrl);
        headerItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the series page with its product id, then records tracking
                        // dimensions before sending the category-select event and the thumbnail
                        // click.
                        Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
                        intent.putExtra("video_referrer", "\u5206\u985e");
                        intent.putExtra("product_id", item.product_id);
                        ResourceUtils.startActivity(intent);
                        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, item.name);
                        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_PRODUCT_ID, ValueUtils.toInt(item.product_id));
                        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_PRODUCT_EPISODE, ValueUtils.toInt(item.number));
                        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_CATEGORY_ID, categoryId);
                        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, -2);
                        // Prefers the name of the category selected in CategoryActivity and falls
                        // back to the item's own category name.
                        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME,
                                CategoryActivity.selectedCategory == null ? item.category_name : CategoryActivity.selectedCategory.name);

                        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_CATEGORY_ID, categoryId);
                        TrackingDimensions2.setDimensionString(Dimension.CATEGORY_GENRE, FilterState.INSTANCE.getTypeValue());
                        TrackingDimensions2.setDimensionString(Dimension.CATEGORY_YEAR, FilterState.INSTANCE.getYearValue());
                        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.isPremiumOnly(item.user_level,ValueUtils.parseFreeTime(item.product_free_time)));
                        TrackingDimensions2.createEventFacade().event_videoCategorySelect(Screen.CATEGORY);
                        ThumbnailClickTracker.trackCategoryClick(item,imageUrl);
                    }
                }
        );

        TextView tagView = headerItem.findViewById(R.id.tv_product_tag);
        // The tag may take up to two thirds of the card width, 308 px for a 462 px card.
        tagView.setMaxWidth(params.width * 2 / 3);

        // The label tag shows only for a non-empty label.
        if (!StringUtils2.isEmpty(item.label)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(item.label);
            tagView.setBackgroundColor(ResourceUtils.getColor(R.color.tag_color));
        } else {
            tagView.setVisibility(View.GONE);
        }

        TextView title = headerItem.findViewById(R.id.tv_name);
        if (title != null) {
            title.setText(item.name);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.series_text_size_big));
        }

        TextView category = headerItem.findViewById(R.id.tv_category);
        // The category link is hidden for series of the current category; for others, tapping it
        // asks the activity to switch to that category's tab.
        if (ValueUtils.toInt(item.category_id) == categoryId) {
            category.setVisibility(View.GONE);
        } else {
            category.setVisibility(View.VISIBLE);
            category.setText(item.category_name);
            category.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CategoryActivity) getActivity()).selectTabForCategory(item.category_id);
                        }
                    }
            );
        }

        TextView tvNumber = headerItem.findViewById(R.id.tv_number);
        if (tvNumber != null) {
            // With all three counts present, a fully released series shows its total and an
            // ongoing one its latest number; with only number present it shows that number; with
            // number null the text is left as it was.
            if (item.released_product_total != null && item.product_total != null && item.number != null) {
                if (item.released_product_total.equals(item.product_total)) {
                    tvNumber.setText(EpisodeFormatter.formatTotal(item.product_total));
                } else {
                    tvNumber.setText(EpisodeFormatter.formatEpisode(item.number));
                }
            } else if (item.number != null) {
                tvNumber.setText(EpisodeFormatter.formatEpisode(item.number));
            }

            // Movies (is_movie == 1) hide the episode text whatever was set above.
            if (item.is_movie != null && item.is_movie == 1) {
                tvNumber.setVisibility(View.GONE);
            } else {
                tvNumber.setVisibility(View.VISIBLE);
            }
        }

        ImageView vipIcon = headerItem.findViewById(R.id.iv_vip_only);
        PremiumBadge.bind(item.user_level,ValueUtils.parseFreeTime(item.product_free_time),vipIcon);
    }

    @Override
    public final void handleMessage(Message msg) {
        // 228 carries a further page: a non-empty list goes into both seriesList and the list
        // view, and a null or empty one is ignored. 229 calls appendItems with null.
        switch (msg.what) {
            case 228:
                List<Series> data = (List<Series>) msg.obj;
                if (data != null && !data.isEmpty()) {
                    seriesList.addAll(data);
                    listView.appendItems(data);
                }
                break;
            case 229:
                listView.appendItems(null);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationResult(NamedValue result) {
        // Ignores results for other requests: the name must be "category" and the type this id as
        // text, as sent in loadData.
        if (!"category".equals(result.name) || !String.valueOf(categoryId).equals(result.type)) {
            return;
        }
        // Pages with no series get no recommendation rows.
        if (seriesList == null || seriesList.isEmpty()) {
            return;
        }

        Object value = result.value;
        if (value == null) {
            return;
        }

        // A value of any other type fails this cast.
        HomeRecommend recommend = (HomeRecommend) value;
        if (recommend.data == null) {
            return;
        }

        if (recommend.data.grid == null || recommend.data.grid.isEmpty()) {
            return;
        }

        for (HomePageInfo.HomePageProgram.Grid grid : recommend.data.grid) {
            if (grid.product != null && grid.product.size() > 0) {
                // Each grid with products becomes one row, in grid order; the adapter receives the
                // whole grid list plus this index, and grids without products add nothing.
                int gridPosition = recommend.data.grid.indexOf(grid);
                View view = ResourceUtils.inflateLayout(R.layout.category_ymal);
                ((TextView) view.findViewById(R.id.tv_name)).setText(grid.name);
                RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.instance);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // Row height is screenWidth / 3.6 at 16:9: a width of 1080 gives 300 * 9 / 16 =
                // 168.75, truncated to 168.
                recyclerView.getLayoutParams().height = (int) (screenWidth / 3.6 * 9 / 16);
                recyclerView.setAdapter(new HomeGridAdapter(recommend.data.grid, gridPosition));

                ymalContainer.addView(view);
            }
        }

    }
}
