/*
 * Supplies the rows of a vertical home-page list from a copied list of grids, choosing a row
 * layout for each grid from its type and style and binding product cells, tag labels, premium
 * badges and click handlers into it. The constructor copies the grid list once. Later calls change
 * the Grid objects held in that copy: updateProducts and clearProducts touch only type 5 and 6
 * grids, then call notifyDataSetChanged so getView binds the rows again. getItemViewType maps grid
 * types to the view types that getView switches on. Multi-cell rows go through bindProductCell,
 * horizontal strips reuse a GridTwoHolder that holds a nested GridAdapter, and micro-drama rows
 * use their own view class. Click handlers capture grid values when a row is bound, so they
 * reflect the grid as it was at its last bind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.view.vip.PremiumRemainView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.CategoryClickListener;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.FocusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GridListAdapter extends BaseAdapter {
    /**
     * The ArrayList copy constructor copies only the list, so the Grid objects are shared with the
     * HomePageInfo passed in, and changes made by updateProducts and clearProducts show through it
     * as well.
     */
    public final ArrayList<HomePageInfo.HomePageProgram.Grid> grids;
    /**
     * Read once at construction; every row and cell size below is derived from it, so a later
     * change in width takes effect only in a new adapter.
     */
    public final int screenWidth;

    public GridListAdapter(HomePageInfo homePageInfo) {
        grids = new ArrayList<>(homePageInfo.data.grid);

        // Only index 0 is checked: a leading type 3 grid is dropped, while a type 3 grid anywhere
        // else stays and falls to the blank default view. The list needs at least one grid,
        // because get(0) on an empty list throws.
        if (grids.get(0).type == 3) {
            grids.remove(0);
        }

        screenWidth = BaseApplication.getScreenSize()[0];

    }

    /**
     * 按 grid_model_type 更新类型 5、6 网格的名称与产品。
     *
     * @param products 新的网格列表。
     */
    public void updateProducts(List<HomePageInfo.HomePageProgram.Grid> products) {
        try {
            // A null or empty list is ignored and current products stay in place; clearProducts is
            // the way to blank them.
            if (products != null && products.size() > 0) {
                // Incoming grids are keyed by grid_model_type. Blank keys are skipped, and when
                // two grids share a key the later one wins, because put overwrites.
                Map<String, HomePageInfo.HomePageProgram.Grid> byModelType = new HashMap<>();
                for (HomePageInfo.HomePageProgram.Grid p : products) {
                    if (!StringUtils2.isEmpty(p.grid_model_type)) {
                        byModelType.put(p.grid_model_type, p);
                    }
                }
                boolean needNotify = false;
                // Only type 5 and 6 grids take new data. A grid with no match for its model type
                // has its products set to null but keeps its old name. needNotify becomes true as
                // soon as any such grid exists, whether or not its values changed.
                for (HomePageInfo.HomePageProgram.Grid g : grids) {
                    if (g.type == 5
                            || g.type == 6) {
                        HomePageInfo.HomePageProgram.Grid grid = byModelType.get(g.grid_model_type);
                        if (grid != null) {
                            g.name = grid.name;
                            g.product = grid.product;
                        } else {
                            g.product = null;
                        }
                        needNotify = true;
                    }
                }
                if (needNotify) {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so grids already changed before the failure
            // keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * Nulls the product list of each type 5 and 6 grid and refreshes once if at least one was
     * found. getView for view type 4 then checks the product list with ListUtils2.isEmpty before
     * building a strip.
     */
    public void clearProducts() {
        boolean isNeedNotify = false;
        for (HomePageInfo.HomePageProgram.Grid g : grids) {
            if (g.type == 5
                    || g.type == 6) {
                g.product = null;
                isNeedNotify = true;
            }
        }
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return grids.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are never looked up through getItem; getView reads grids by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter needs every view type in the range 0 to count minus 1, so this must stay
        // above 5, the largest value getItemViewType returns.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {

        // Grid type maps to view type as follows: 1 becomes 1, the multi-cell row. 2 becomes 5
        // when isMicroDramaRiver is true, otherwise 2, the wide strip. 4 becomes 3, the poster
        // strip. 5 and 6 become 4, a wide strip that may be blank. Any other type becomes 0, a
        // blank view. For example, a type 2 grid that is not micro-drama gets view type 2.
        HomePageInfo.HomePageProgram.Grid grid = grids.get(position);
        switch (grid.type) {
            case 1:
                return 1;

            case 2:
                if (grid.isMicroDramaRiver()) {
                    return 5;
                } else {
                    return 2;
                }

            case 4:
                return 3;

            case 5:
            case 6:
                return 4;

            default:
                return 0;
        }
    }

    /**
     * 绑定单个产品格子的点击事件与显示内容。
     *
     * @param view     被点击的 {@link View}。
     * @param v        显示产品信息的 {@link View}。
     * @param clickPos 产品在网格中的位置。
     * @param position 行号。
     */
    public void bindProductCell(View view, final View v, final int clickPos, final int position) {

        // view receives the click listener and the cover image, while v is searched for the text
        // views and badges; every caller here passes the same view for both. clickPos must be a
        // valid index into grid.product, which getView ensures by checking products.size() first.
        HomePageInfo.HomePageProgram.Grid grid = grids.get(position);

        final int dataType = grid.data_type;
        final int gridId = grid.grid_id;
        final String title = grid.name;
        final HomePageInfo.HomePageProgram.Grid.Product product = grid.product.get(clickPos);
        // The listener keeps dataType, gridId, title and product from bind time, so a later
        // updateProducts reaches it only after the row is bound again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // data_type 1 opens the detail screen by product id, and data_type 2 opens the
                // focus screen by focus id together with the grid id. Any other value opens
                // nothing but still records the shared dimensions and the click events below.
                if (dataType == 1) {
                    Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
                    intent.putExtra("product_id", product.id);
                    // The same fixed referrer string is sent with every detail-screen launch from
                    // this list.
                    intent.putExtra("video_referrer", "\u4e3b\u9801");
                    ResourceUtils.startActivity(intent);
                    TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.series_name);
                    TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.id);
                } else if (dataType == 2) {
                    Intent intent = new Intent(BaseApplication.instance, FocusActivity.class);
                    intent.putExtra("product_focus_id", product.product_focus_id);
                    intent.putExtra("grid_id", gridId);
                    ResourceUtils.startActivity(intent);
                    TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.focus_name);
                    TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.product_focus_id);
                }
                TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, product.number);
                TrackingDimensions2.setDimensionString(Dimension.EPISODE_THUMBNAIL_URL, product.cover_image_url);
                // Position is reported as row index plus 2, so row 0 is sent as 2;
                // ShowAllClickListener uses the same offset.
                TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, position + 2);
                TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION_IDENTIFIER, gridId);
                TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, product.series_category_name);
                TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_ID, product.series_category_id);
                TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, title);
                TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.isPremiumOnly(product.user_level, product.free_time));
                TrackingEvents.trackThumbnailClick();
                // Unlike the captured fields, grids.get(position) is read at click time, so the
                // tracker sees whatever grid is at that row when the click happens.
                ThumbnailClickTracker.trackGridProductClick(grids.get(position), clickPos, position + 2, product.cover_landscape_image_url);
            }
        });

        ImageView iv_single_cover_img = view.findViewById(R.id.iv_single_cover_img);
        String imgUrl = product.cover_landscape_image_url;
        ImageLoader.load(iv_single_cover_img, imgUrl);


        TextView tv_tag = v.findViewById(R.id.tv_tag);
        // Each text view is looked up by id and skipped when absent, so cell layouts without a
        // given label still bind.
        if (tv_tag != null) {
            if (StringUtils2.isEmpty(product.title)) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(product.title);
                tv_tag.setBackgroundColor(ColorParser.parseColor(product.title_background_color));
                // The tag width cap is two thirds of a quarter of the screen width, computed in
                // integer steps; for a width of 1920 this gives 1920/4 = 480, then 480*2 = 960,
                // then 960/3 = 320.
                int maxW = screenWidth / 4;
                maxW = maxW * 2;
                maxW = maxW / 3;
                tv_tag.setMaxWidth(maxW);
            }
        }


        TextView tvProNamePro = v.findViewById(R.id.tv_program_name);
        if (tvProNamePro != null) {
            // A focus entry (data_type 2) with a non-blank focus_name shows that name. Otherwise,
            // use_series_title == 1 shows series_name and any other value shows synopsis.
            if (dataType == 2 && !StringUtils2.isEmpty(product.focus_name)) {
                tvProNamePro.setText(product.focus_name);
            } else {
                if (product.use_series_title == 1) {
                    tvProNamePro.setText(product.series_name);
                } else {
                    tvProNamePro.setText(product.synopsis);
                }
            }

        }


        TextView tvProNameCat = v.findViewById(R.id.tv_program_cate);
        if (tvProNameCat != null) {
            // A focus entry shows the series name and has no click. Otherwise, use_series_title ==
            // 1 shows the category name (hidden when blank) and opens the category on click, while
            // other values show the series name. The listener is set or cleared on every bind
            // because a recycled view keeps its previous one.
            if (dataType == 2) {
                tvProNameCat.setText(product.series_name);
                tvProNameCat.setOnClickListener(null);

            } else {
                if (product.use_series_title == 1) {

                    if (StringUtils2.isEmpty(product.series_category_name)) {
                        tvProNameCat.setVisibility(View.GONE);
                    } else {
                        tvProNameCat.setVisibility(View.VISIBLE);
                        tvProNameCat.setText(product.series_category_name);
                    }
                    tvProNameCat.setOnClickListener(new CategoryClickListener(product));
                } else {
                    tvProNameCat.setText(product.series_name);
                    tvProNameCat.setOnClickListener(null);
                }
            }
        }
        TextView tv_program_count = v.findViewById(R.id.tv_program_count);
        if (tv_program_count != null) {
            // Movies hide the episode count; every other product shows its number formatted by
            // EpisodeFormatter.
            if (product.is_movie == 1) {
                tv_program_count.setVisibility(View.GONE);
            } else {
                tv_program_count.setVisibility(View.VISIBLE);
                tv_program_count.setText(EpisodeFormatter.format(product.number));
            }
        }

        // These two views are used without a null check, unlike the text views, so every cell
        // layout passed in must contain both.
        ImageView iv_vip_only = v.findViewById(R.id.iv_vip_only);

        PremiumRemainView premiumRemain = v.findViewById(R.id.premium_remain);
        // user_level 3 while hasPremiumPlus is set shows the plus badge together with the
        // remaining-time view; every other case uses the standard badge.
        if (product.user_level == 3 && PremiumStatus.INSTANCE.hasPremiumPlus) {
            iv_vip_only.setImageResource(R.drawable.viu_vip_plus_white);
            premiumRemain.setVisibility(View.VISIBLE);
        } else {
            iv_vip_only.setImageResource(R.drawable.viu_vip);

            // With is_free_premium_time 0, the badge shows only if free_time is still ahead of
            // server time and isAdEnabled is true. Otherwise, a future premium_time shows the
            // countdown and hides the badge, while an expired premium_time hides the countdown and
            // shows the badge only when isAdEnabled is true.
            if (product.is_free_premium_time == 0) {
                premiumRemain.setVisibility(View.GONE);
                if (product.free_time > BaseApplication.getServerTimeSeconds()) {
                    iv_vip_only.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                } else {
                    iv_vip_only.setVisibility(View.GONE);
                }
            } else {
                //赠送时间
                if (product.premium_time > BaseApplication.getServerTimeSeconds()) {
                    premiumRemain.setVisibility(View.VISIBLE);
                    premiumRemain.setTimeRemain(product.premium_time);
                    iv_vip_only.setVisibility(View.GONE);
                } else {
                    premiumRemain.setVisibility(View.GONE);
                    iv_vip_only.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * 按类型创建并绑定行视图。
     *
     * @param position    位置。
     * @param convertView {@link View}。
     * @return {@link View}。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // View types from getItemViewType are handled as follows: 1 builds the multi-cell row, 5
        // the micro-drama view, 2 and 4 the 16:9 strip through getHorizontalGridView, 3 the 2:3
        // poster strip built inline, and 0 a blank View.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                GridOneHolder gridOneHolder;
                // View lookups and sizing run only when inflating. A reused view gets its holder
                // back from its tag, which holds a GridOneHolder because the list recycles views
                // only within the same view type.
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(R.layout.home_list_grid_one);
                    gridOneHolder = new GridOneHolder();
                    gridOneHolder.container = convertView.findViewById(R.id.home_grid_one);
                    // 大图高度
                    int imgH = screenWidth * 9 / 4 / 8;
                    // imgH is nine eighths of a quarter of the screen width, for example 1920*9 =
                    // 17280, /4 = 4320, /8 = 540. It is applied as the content height once, at
                    // inflation.
                    View llContent = gridOneHolder.container.findViewById(R.id.ll_content);
                    LinearLayout.LayoutParams lpContent = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                    lpContent.height = imgH;
                    TextView tvTitle = convertView.findViewById(R.id.tv_grid_one_name);
                    gridOneHolder.showAllView = convertView.findViewById(R.id.ll_grid_one_show_all);
                    gridOneHolder.bigLeftView = convertView.findViewById(R.id.fl_big_left);
                    gridOneHolder.singleLeftView = convertView.findViewById(R.id.fl_single_left);
                    gridOneHolder.bigRightView = convertView.findViewById(R.id.fl_big_right);
                    gridOneHolder.singleRightView = convertView.findViewById(R.id.fl_single_right);
                    // Both small-cell containers use the same four cell ids, so each side's cells
                    // must be found inside their own container rather than the whole row.
                    gridOneHolder.leftCell1 = gridOneHolder.singleLeftView.findViewById(R.id.fl_grid1);
                    gridOneHolder.leftCell2 = gridOneHolder.singleLeftView.findViewById(R.id.fl_grid2);
                    gridOneHolder.leftCell3 = gridOneHolder.singleLeftView.findViewById(R.id.fl_grid3);
                    gridOneHolder.leftCell4 = gridOneHolder.singleLeftView.findViewById(R.id.fl_grid4);
                    gridOneHolder.rightCell1 = gridOneHolder.singleRightView.findViewById(R.id.fl_grid1);
                    gridOneHolder.rightCell2 = gridOneHolder.singleRightView.findViewById(R.id.fl_grid2);
                    gridOneHolder.rightCell3 = gridOneHolder.singleRightView.findViewById(R.id.fl_grid3);
                    gridOneHolder.rightCell4 = gridOneHolder.singleRightView.findViewById(R.id.fl_grid4);
                    convertView.setTag(gridOneHolder);
                } else {
                    gridOneHolder = (GridOneHolder) convertView.getTag();
                }
                HomePageInfo.HomePageProgram.Grid gridOne = grids.get(position);

                // The grid is stored in the grid_data tag slot, separate from the holder tag, so
                // the row view carries its grid; the other non-blank row types set this slot as
                // well.
                convertView.setTag(R.id.grid_data, gridOne);

                gridOneHolder.container.setVisibility(View.VISIBLE);
                TextView textView = gridOneHolder.container.findViewById(R.id.tv_grid_one_name);

                textView.setText(grids.get(position).name);
                final List<HomePageInfo.HomePageProgram.Grid.Product> product = gridOne.product;
                final String name = gridOne.name;
                View showAll = gridOneHolder.container.findViewById(R.id.ll_grid_one_show_all);

                // The Show All button is given a new GridClickListener on each bind, built with
                // this grid's product list and name.
                showAll.setOnClickListener(new GridClickListener(gridOne, position, product, name));
                int gridType = 0;
                // A style of "1:1" shows two big cells (gridType 1). "1:n" shows one big cell on
                // the left and four small cells on the right (2). Any other style, null included,
                // shows four small cells on each side (3).
                if ("1:1".equals(gridOne.style)) {
                    gridOneHolder.bigLeftView.setVisibility(View.VISIBLE);
                    gridOneHolder.singleLeftView.setVisibility(View.GONE);
                    gridOneHolder.bigRightView.setVisibility(View.VISIBLE);
                    gridOneHolder.singleRightView.setVisibility(View.GONE);
                    gridType = 1;
                } else if ("1:n".equals(gridOne.style)) {
                    gridOneHolder.bigLeftView.setVisibility(View.VISIBLE);
                    gridOneHolder.singleLeftView.setVisibility(View.GONE);
                    gridOneHolder.bigRightView.setVisibility(View.GONE);
                    gridOneHolder.singleRightView.setVisibility(View.VISIBLE);
                    gridType = 2;
                } else {
                    gridOneHolder.bigLeftView.setVisibility(View.GONE);
                    gridOneHolder.singleLeftView.setVisibility(View.VISIBLE);
                    gridOneHolder.bigRightView.setVisibility(View.GONE);
                    gridOneHolder.singleRightView.setVisibility(View.VISIBLE);
                    gridType = 3;
                }
                GridOneHolder holder = (GridOneHolder) convertView.getTag();
                List<HomePageInfo.HomePageProgram.Grid.Product> products = grids.get(position).product;

                // A cell is bound only when the grid has a product at its index, and indices run
                // in order across the visible cells. For example, a "1:n" grid with 3 products
                // binds the big cell to index 0 and right cells 1 and 2 to indices 1 and 2,
                // leaving right cells 3 and 4 untouched.
                switch (gridType) {
                    case 1:
                        if (products.size() > 0) {
                            bindProductCell(holder.bigLeftView, holder.bigLeftView, 0, position);
                        }
                        if (products.size() > 1) {
                            bindProductCell(holder.bigRightView, holder.bigRightView, 1, position);
                        }
                        break;
                    case 2:
                        // 大图
                        if (products.size() > 0) {
                            bindProductCell(holder.bigLeftView, holder.bigLeftView, 0, position);
                        }

                        // 小图
                        if (products.size() > 1) {
                            bindProductCell(holder.rightCell1, holder.rightCell1, 1, position);
                        }
                        if (products.size() > 2) {
                            bindProductCell(holder.rightCell2, holder.rightCell2, 2, position);
                        }
                        if (products.size() > 3) {
                            bindProductCell(holder.rightCell3, holder.rightCell3, 3, position);
                        }
                        if (products.size() > 4) {
                            bindProductCell(holder.rightCell4, holder.rightCell4, 4, position);
                        }
                        break;
                    case 3:
                        if (products.size() > 0) {
                            bindProductCell(holder.leftCell1, holder.leftCell1, 0, position);
                        }
                        if (products.size() > 1) {
                            bindProductCell(holder.leftCell2, holder.leftCell2, 1, position);
                        }
                        if (products.size() > 2) {
                            bindProductCell(holder.leftCell3, holder.leftCell3, 2, position);
                        }
                        if (products.size() > 3) {
                            bindProductCell(holder.leftCell4, holder.leftCell4, 3, position);
                        }
                        if (products.size() > 4) {
                            bindProductCell(holder.rightCell1, holder.rightCell1, 4, position);
                        }
                        if (products.size() > 5) {
                            bindProductCell(holder.rightCell2, holder.rightCell2, 5, position);
                        }
                        if (products.size() > 6) {
                            bindProductCell(holder.rightCell3, holder.rightCell3, 6, position);
                        }
                        if (products.size() > 7) {
                            bindProductCell(holder.rightCell4, holder.rightCell4, 7, position);
                        }
                        break;
                }


                break;

            case 5:
                // convertView is reused only when it already is a MicroDramaGridView; otherwise a
                // new one is made. This case returns directly instead of reaching the shared
                // return at the end.
                final HomePageInfo.HomePageProgram.Grid gridMicro = grids.get(position);
                final MicroDramaGridView microDramaGridView =
                        convertView instanceof MicroDramaGridView ?
                                (MicroDramaGridView) convertView : new MicroDramaGridView(parent.getContext());

                microDramaGridView.bind(gridMicro, position);
                microDramaGridView.setTag(R.id.grid_data, grids.get(position));
                // A layout pass is requested after bind so that size changes caused by the new
                // grid take effect.
                microDramaGridView.requestLayout();
                return microDramaGridView;

            case 2:
                convertView = getHorizontalGridView(position, convertView);
                break;

            case 3:

                // Unlike getHorizontalGridView, this case rebuilds only when convertView is null.
                GridTwoHolder holder1;
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(R.layout.home_list_grid_two);
                    holder1 = new GridTwoHolder();
                    holder1.title = convertView.findViewById(R.id.tv_grid_two_name);
                    holder1.showAllButton = convertView.findViewById(R.id.ll_grid_two_show_all);
                    holder1.recyclerView = convertView.findViewById(R.id.rv_list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.instance);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder1.recyclerView.setLayoutManager(layoutManager);

                    ViewGroup.LayoutParams lp = holder1.recyclerView.getLayoutParams();
                    // Poster height is 1.5 times the item width, which is the screen width divided
                    // by 3.6; for 1920 that is about 533.3, times 1.5, giving 800.
                    double w = screenWidth / 3.6;
                    double h = w * 3d / 2d;
                    lp.height = (int) h;

                    // The nested GridAdapter is created once per inflated view with the position
                    // at that moment. Binding the view to another row only swaps the adapter's
                    // grid fields below.
                    holder1.adapter = new GridAdapter(position, grids);
                    holder1.recyclerView.setAdapter(holder1.adapter);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (GridTwoHolder) convertView.getTag();
                }
                convertView.setTag(R.id.grid_data, grids.get(position));
                GridAdapter adapter = holder1.adapter;
                // The grid is read back through the nested adapter's own list and cast from an
                // untyped element. The adapter is then pointed at it and takes its logo settings
                // before notifying. The strip scrolls back to its first item so a recycled view
                // does not keep another row's scroll offset.
                HomePageInfo.HomePageProgram.Grid grid = (HomePageInfo.HomePageProgram.Grid) adapter.grids.get(position);
                adapter.grid = grid;
                adapter.logoSwitch = grid.home_logo_switch;
                adapter.logoImageUri = grid.home_logo_image_uri;
                adapter.logoCategory = grid.home_logo_category;
                adapter.notifyDataSetChanged();
                holder1.recyclerView.getLayoutManager().scrollToPosition(0);

                HomePageInfo.HomePageProgram.Grid grid2 = grids.get(position);
                final int dataType2 = grid2.data_type;
                final int gridId2 = grid2.grid_id;
                final List<HomePageInfo.HomePageProgram.Grid.Product> product2 = grid2.product;
                final String title2 = grid2.name;
                final int gridType2 = grid2.type;
                final int homeLogoSwitch = grid2.home_logo_switch;
                final String showAllImageUri = grid2.show_all_image_uri;
                final String showAllWatermarkUri = grid2.show_all_image2_uri;
                final String showAllStartColor = grid2.show_all_background_color;
                final String showAllEndColor = grid2.show_all_background_color2;

                holder1.title.setText(title2);

                // A fresh listener holding this grid's current values is set on each bind, so Show
                // All always matches the row being shown.
                holder1.showAllButton.setOnClickListener(new ShowAllClickListener(grid2, position,
                        product2, gridId2, title2, dataType2, gridType2, homeLogoSwitch,
                        showAllImageUri, showAllWatermarkUri, showAllStartColor, showAllEndColor));

                break;

            case 4:
                // A type 5 or 6 grid with no products gets a new blank View instead of a strip.
                if (ListUtils2.isEmpty(grids.get(position).product)) {
                    return new View(BaseApplication.instance);
                }
                convertView = getHorizontalGridView(position, convertView);
                break;

            default:
                // Unknown grid types, such as a type 3 grid that was not at index 0, render as an
                // empty View.
                convertView = new View(BaseApplication.instance);
                break;
        }
        return convertView;
    }

    /**
     * 获取横向的一组产品。
     *
     * @param position    位置。
     * @param convertView {@link View}。
     * @return {@link View}。
     */
    public View getHorizontalGridView(int position, View convertView) {
        GridTwoHolder holder;
        // Also inflates when convertView has no tag, such as a blank View returned earlier for an
        // empty type 5 or 6 grid, which shares view type 4. Any tagged view is assumed to hold a
        // GridTwoHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = ResourceUtils.inflate(R.layout.home_list_grid_two);
            holder = new GridTwoHolder();
            holder.title = convertView.findViewById(R.id.tv_grid_two_name);
            holder.showAllButton = convertView.findViewById(R.id.ll_grid_two_show_all);
            holder.recyclerView = convertView.findViewById(R.id.rv_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.instance);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);

            ViewGroup.LayoutParams lp = holder.recyclerView.getLayoutParams();
            // Strip height is 9/16 of the item width, which is the screen width divided by 3.6;
            // for 1920 that is about 533.3, times 9/16, giving 300.
            double w = screenWidth / 3.6;
            double h = w * 9d / 16d;
            lp.height = (int) h;

            holder.adapter = new GridAdapter(position, grids);
            holder.recyclerView.setAdapter(holder.adapter);
            convertView.setTag(holder);
        } else {
            holder = (GridTwoHolder) convertView.getTag();
        }
        convertView.setTag(R.id.grid_data, grids.get(position));
        GridAdapter adapter = holder.adapter;
        HomePageInfo.HomePageProgram.Grid grid = (HomePageInfo.HomePageProgram.Grid) adapter.grids.get(position);
        adapter.grid = grid;
        adapter.logoSwitch = grid.home_logo_switch;
        adapter.logoImageUri = grid.home_logo_image_uri;
        adapter.logoCategory = grid.home_logo_category;
        adapter.notifyDataSetChanged();
        // The strip goes back to its first item because a recycled view may still be scrolled from
        // the row it showed before.
        holder.recyclerView.getLayoutManager().scrollToPosition(0);

        HomePageInfo.HomePageProgram.Grid grid2 = grids.get(position);
        final int dataType2 = grid2.data_type;
        final int gridId2 = grid2.grid_id;
        final List<HomePageInfo.HomePageProgram.Grid.Product> product2 = grid2.product;
        final String title2 = grid2.name;
        final int gridType2 = grid2.type;
        final int homeLogoSwitch = grid2.home_logo_switch;
        final String showAllImageUri = grid2.show_all_image_uri;
        final String showAllWatermarkUri = grid2.show_all_image2_uri;
        final String showAllStartColor = grid2.show_all_background_color;
        final String showAllEndColor = grid2.show_all_background_color2;

        holder.title.setText(title2);

        holder.showAllButton.setOnClickListener(new ShowAllClickListener(grid2, position,
                product2, gridId2, title2, dataType2, gridType2, homeLogoSwitch,
                showAllImageUri, showAllWatermarkUri, showAllStartColor, showAllEndColor));
        return convertView;
    }
}
