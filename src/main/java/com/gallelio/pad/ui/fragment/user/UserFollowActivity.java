/*
 * An activity that lists the titles the user follows under three tabs (movies, series and shorts)
 * and lets them pick entries to remove. initView builds the views, creates a presenter bound to a
 * weak handler, and posts a load task to the event bus. Results come back through handleMessage,
 * which stores the three lists, chooses a tab, points currentList at that tab's list and redraws.
 * All six adapters read the shared currentList, and edit mode swaps each tab's normal adapter for
 * its edit twin. In edit mode, selectedFlags records which of the first 20 positions are ticked.
 */
package com.gallelio.pad.ui.fragment.user;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.dratatix.tv.lib.domain.User.UserFollowInfo;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.UserCenterProductListView;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.BookmarkManager;
import unnamed.CollectionState;
import unnamed.DeleteClickListener;
import unnamed.EpisodeFormatter;
import unnamed.EventBus2;
import unnamed.ImageLoader;
import unnamed.ScrollListener;
import unnamed.ListUtils2;
import unnamed.LoadUserFollowTask;
import unnamed.MessageHandler;
import unnamed.MicroDramaItemClickListener;
import unnamed.PremiumBadge;
import unnamed.ProductItemClickListener;
import unnamed.ProductItemHolder;
import unnamed.RemovedSeriesCache;
import unnamed.ResourceUtils;
import unnamed.SeriesItemClickListener;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.UserFollowPresenter;

/**
 * Hosts the tab buttons and the edit controls and handles clicks on them. The delete button has
 * its own DeleteClickListener, which is handed this activity.
 */
public class UserFollowActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * One tick flag per visible position in edit mode. The edit adapters cap their count at 20 so
     * selectedFlags[position] stays in bounds. btn_edit clears every flag on entering edit mode.
     */
    public final boolean[] selectedFlags = new boolean[20];

    public View cancelButton;
    public View editButton;
    public View deleteButton;
    public View backButton;
    public ProgressBar loadingBar;
    public UserCenterProductListView productListView;
    public GridView gridMovie;
    public TextView emptyText, movieButton, seriesButton;
    public View movieLine;
    public View seriesLine;
    public GridView gridMicroDrama;
    public TextView shortsButton;
    public View microDramaContainer;
    public View microDramaLine;
    /**
     * The first element of BaseApplication.getScreenSize(), read once in initView; the product
     * adapters size their cover images from it.
     */
    public int screenWidth;
    /**
     * Tab state is spread over showMovies, showShorts and seriesSelected, and each select method
     * sets exactly one of them true. The starting state is the movies tab.
     */
    public boolean showMovies = true;
    public boolean editMode;
    public boolean showShorts = false;
    /**
     * The three per-tab lists from the last UserFollowInfo response. After a delete, the active
     * one is replaced by the filtered list.
     */
    public List<UserFollowInfo.Series> movieList;
    public List<UserFollowInfo.Series> microDramaList;
    public List<UserFollowInfo.Series> seriesList;
    /**
     * The list the visible adapter draws from. It points at one of the three tab lists, is null
     * before the first load and after a failed load, and is the filtered copy after a delete.
     */
    public List<UserFollowInfo.Series> currentList;
    public ArrayList tempList, remainingList;
    /**
     * Copied from BaseApplication once, when the activity is constructed. It decides whether the
     * shorts tab is shown and which tab is chosen on a first visit.
     */
    public final boolean microDramaEnabled = BaseApplication.hasMicroDrama;
    public boolean seriesSelected = false;

    public UserFollowPresenter presenter;
    public NormalSeriesAdapter normalSeriesAdapter;
    public EditSeriesAdapter editSeriesAdapter;
    public NormalProductAdapter normalProductAdapter;
    public EditProductAdapter editProductAdapter;
    public NormalMicroDramaAdapter normalMicroDramaAdapter;
    public EditMicroDramaAdapter editMicroDramaAdapter;

    public static final int ZERO_INDEX = 0;
    /**
     * Passed to the presenter in initView. The presenter's results arrive through it as Messages,
     * which handleMessage reads by msg.what.
     */
    public final MessageHandler.WeakMessageHandler presenterCallback = new MessageHandler.WeakMessageHandler(this);


    /**
     * Returns true as soon as one flag is set, and false when none are set.
     */
    public final boolean hasSelection() {
        // The scan only reads a fixed array, so the catch only logs and then falls through to
        // returning false.
        try {
            for (boolean selected : selectedFlags) {
                if (selected) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Leaves edit mode, shows the back and edit buttons, then shows either the empty state or the
     * one view that belongs to the current tab. Callers must set the tab flags and currentList
     * first.
     */
    public final void refreshContent() {
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editMode = false;

        // Records in shared static state that the collection list has been shown. Later loads then
        // restore collectionLastSelection instead of choosing a default tab.
        if (!CollectionState.isClickedCollectionList) {
            CollectionState.isClickedCollectionList = true;
        }

        // Both null (after a load failure) and an empty list lead here. All three lists are
        // hidden, and the edit button is dimmed to half alpha but stays visible and clickable;
        // btn_edit itself ignores clicks while the list is empty.
        if (currentList == null || currentList.isEmpty()) {
            editButton.setAlpha(0.5f);
            emptyText.setText(ResourceUtils.getString(R.string.user_center_menu_history_noresult));
            emptyText.setVisibility(View.VISIBLE);
            gridMovie.setVisibility(View.GONE);
            productListView.setVisibility(View.GONE);
            gridMicroDrama.setVisibility(View.GONE);
            return;
        }

        editButton.setAlpha(1.0f);
        emptyText.setVisibility(View.GONE);

        // Tabs are checked in the order movies, series, shorts, so the shorts grid is the fallback
        // when the other two flags are false. Each branch also reattaches the normal adapter and a
        // fresh item-click listener.
        if (showMovies) {
            gridMovie.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.GONE);
            gridMicroDrama.setVisibility(View.GONE);
            gridMovie.setAdapter(normalSeriesAdapter);
            gridMovie.setOnItemClickListener(new SeriesItemClickListener(this));
        } else if (seriesSelected) {
            gridMovie.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
            gridMicroDrama.setVisibility(View.GONE);
            productListView.setAdapter(normalProductAdapter);
            productListView.setOnItemClickListener(new ProductItemClickListener(this));
        } else {
            gridMovie.setVisibility(View.GONE);
            productListView.setVisibility(View.GONE);
            gridMicroDrama.setVisibility(View.VISIBLE);
            gridMicroDrama.setAdapter(normalMicroDramaAdapter);
            gridMicroDrama.setOnItemClickListener(new MicroDramaItemClickListener(this));
        }
    }

    /**
     * Highlights the shorts button in tag_color and shows only its underline. It does not change
     * currentList or redraw, so callers set currentList and call refreshContent afterwards.
     */
    public final void selectShorts() {
        movieButton.setTextColor(ResourceUtils.getColor(R.color.text_color));
        seriesButton.setTextColor(ResourceUtils.getColor(R.color.text_color));
        shortsButton.setTextColor(ResourceUtils.getColor(R.color.tag_color));
        movieLine.setVisibility(View.INVISIBLE);
        seriesLine.setVisibility(View.INVISIBLE);
        microDramaLine.setVisibility(View.VISIBLE);
        showMovies = false;
        seriesSelected = false;
        showShorts = true;
        // "SHORTS" is remembered so the next load can reopen this tab; handleMessage treats any
        // value other than "MOVIE" or "SERIES" as shorts.
        CollectionState.collectionLastSelection = "SHORTS";
    }

    /**
     * Like selectShorts, this only updates button colours, underlines and tab flags, and stores
     * "MOVIE" as the last selection.
     */
    public final void selectMovies() {
        movieButton.setTextColor(ResourceUtils.getColor(R.color.tag_color));
        seriesButton.setTextColor(ResourceUtils.getColor(R.color.text_color));
        shortsButton.setTextColor(ResourceUtils.getColor(R.color.text_color));
        movieLine.setVisibility(View.VISIBLE);
        seriesLine.setVisibility(View.INVISIBLE);
        microDramaLine.setVisibility(View.INVISIBLE);
        showMovies = true;
        seriesSelected = false;
        showShorts = false;
        CollectionState.collectionLastSelection = "MOVIE";
    }

    /**
     * Like selectShorts, this only updates button colours, underlines and tab flags, and stores
     * "SERIES" as the last selection.
     */
    public final void selectSeries() {
        movieButton.setTextColor(ResourceUtils.getColor(R.color.text_color));
        seriesButton.setTextColor(ResourceUtils.getColor(R.color.tag_color));
        shortsButton.setTextColor(ResourceUtils.getColor(R.color.text_color));
        movieLine.setVisibility(View.INVISIBLE);
        seriesLine.setVisibility(View.VISIBLE);
        microDramaLine.setVisibility(View.INVISIBLE);
        showMovies = false;
        seriesSelected = true;
        showShorts = false;
        CollectionState.collectionLastSelection = "SERIES";
    }

    /**
     * msg.what 0 carries a UserFollowInfo to display, and 1 clears the list. 2 applies a completed
     * removal, where msg.obj may be a List of Integer ids. 3 only shows the delete_failed toast.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The cast assumes msg.obj is a UserFollowInfo whenever what is 0. The movie, tv
                // and micro_drama fields become the three tab lists as they are, with no copy.
                UserFollowInfo responseModel = (UserFollowInfo) msg.obj;
                movieList = responseModel.movie;
                seriesList = responseModel.tv;
                microDramaList = responseModel.micro_drama;

                // On a first visit (no earlier refreshContent), the movies tab is chosen when
                // shorts are enabled. Otherwise the series tab is chosen when the movie list is
                // empty. Example: movies empty and series holding 3 items gives series. Both empty
                // also gives series. Any non-empty movie list gives movies.
                if (!CollectionState.isClickedCollectionList) {
                    if (microDramaEnabled) {
                        selectMovies();
                    } else if (ListUtils2.isEmpty(movieList) && ListUtils2.isEmpty(seriesList)) {
                        selectSeries();
                    } else if (ListUtils2.isEmpty(movieList) && !ListUtils2.isEmpty(seriesList)) {
                        selectSeries();
                    } else if (!ListUtils2.isEmpty(movieList) && ListUtils2.isEmpty(seriesList)) {
                        selectMovies();
                    } else {
                        selectMovies();
                    }
                } else {
                    // On later visits the stored tab is restored: "MOVIE" and "SERIES" map
                    // directly, and any other stored value opens shorts.
                    if (CollectionState.collectionLastSelection.equals("MOVIE")) {
                        selectMovies();
                    } else if (CollectionState.collectionLastSelection.equals("SERIES")) {
                        selectSeries();
                    } else {
                        selectShorts();
                    }
                }

                // currentList follows the flag the select call just set. The check order is
                // movies, shorts, then series, so seriesSelected is the fallback here.
                if (showMovies) {
                    currentList = movieList;
                } else if (showShorts) {
                    currentList = microDramaList;
                } else {
                    currentList = seriesList;
                }
                // The progress bar is hidden before refreshContent so the empty text or the list
                // replaces it.
                loadingBar.setVisibility(View.GONE);
                refreshContent();
                break;
            // currentList is set to null, so refreshContent shows the no-result text and dims the
            // edit button. The three tab lists keep their earlier values.
            case 1:
                loadingBar.setVisibility(View.GONE);
                currentList = null;
                refreshContent();
                break;
            // The list is rebuilt without the ticked positions, the edit chrome is reset and the
            // removed ids are recorded. This case does not go through refreshContent.
            case 2:
                ResourceUtils.showToast(R.string.remove_bookmark_success);
                remainingList = new ArrayList();
                // A position is kept when it has no flag (index 20 or higher) or its flag is
                // false. Example: 25 items with flags 1 and 3 ticked keep 23 items, namely indices
                // 0, 2 and 4 to 24, in their original order.
                for (int i = 0; i < currentList.size(); i++) {
                    if (i >= selectedFlags.length || !selectedFlags[i]) {
                        remainingList.add(currentList.get(i));
                    }
                }
                currentList = remainingList;
                // The filtered list replaces the active tab's list, so switching tabs and coming
                // back does not bring the removed entries back.
                if (showMovies) {
                    movieList = currentList;
                } else if (showShorts) {
                    microDramaList = currentList;
                } else {
                    seriesList = currentList;
                }
                editMode = false;
                backButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                // Only the no-result text and the dimmed edit button are applied when nothing is
                // left. The grid visibility is not changed here.
                if (currentList.isEmpty()) {
                    emptyText.setVisibility(View.VISIBLE);
                    editButton.setAlpha(0.5f);
                }


                // Setting the normal adapter again leaves edit mode visually and makes the view
                // redraw from the new currentList.
                if (showMovies) {
                    gridMovie.setAdapter(normalSeriesAdapter);
                } else if (seriesSelected) {
                    productListView.setAdapter(normalProductAdapter);
                } else {
                    gridMicroDrama.setAdapter(normalMicroDramaAdapter);
                }

                // Each Integer in msg.obj is removed from BookmarkManager and added to
                // RemovedSeriesCache as its decimal string. Entries of any other type are skipped.
                if (msg.obj != null
                        && msg.obj instanceof List) {
                    for (Object o : (List) msg.obj) {
                        if (o instanceof Integer) {
                            BookmarkManager.INSTANCE.removeSeriesFromList((Integer) o);
                            ArrayList removedIds = RemovedSeriesCache.removedIds;
                            RemovedSeriesCache.Companion.add(o.toString());
                        }
                    }
                }
                break;
            // Only a toast is shown. Edit mode, the selection flags and the list are left as they
            // were, so the user can retry.
            case 3:
                ResourceUtils.showToast(R.string.delete_failed);
                break;
        }
    }

    /**
     * Finds the views, wires the click listeners, builds all six adapters and only then posts the
     * load task. This ordering means refreshContent has the adapters ready when a result arrives.
     */
    @Override
    public final void initView() {
        int[] screenSize = BaseApplication.getScreenSize();
        // Index 0 of the screen size array is taken as the width used by the product cover sizing.
        screenWidth = screenSize[0];
        setContentView(R.layout.activity_user_center_collect);
        View layoutContent = findViewById(R.id.ll_content);

        // Every view lookup is scoped to ll_content. If it is absent, the fields stay null.
        if (layoutContent != null) {
            cancelButton = layoutContent.findViewById(R.id.btn_cancel);
            editButton = layoutContent.findViewById(R.id.btn_edit);
            deleteButton = layoutContent.findViewById(R.id.btn_delete);
            backButton = layoutContent.findViewById(R.id.btn_back);
            loadingBar = layoutContent.findViewById(R.id.pb_wait);
            emptyText = layoutContent.findViewById(R.id.tv_content_none);
            productListView= layoutContent.findViewById(R.id.menu_detail_list);
            gridMovie= layoutContent.findViewById(R.id.gv_movie);
            movieButton= layoutContent.findViewById(R.id.btn_movie);
            seriesButton= layoutContent.findViewById(R.id.btn_series);
            movieLine= layoutContent.findViewById(R.id.btn_movie_line);
            seriesLine= layoutContent.findViewById(R.id.btn_series_line);
            microDramaContainer= layoutContent.findViewById(R.id.ll_mirco_drama);
            shortsButton= layoutContent.findViewById(R.id.btn_shorts);
            microDramaLine= layoutContent.findViewById(R.id.btn_mirco_drama_line);
            gridMicroDrama= layoutContent.findViewById(R.id.gv_mirco_drama);

            // The shorts tab follows the shorts flag and the movie tab follows hasMovie. When both
            // are off, the whole selector row is hidden, leaving only the series content.
            microDramaContainer.setVisibility(microDramaEnabled ? View.VISIBLE : View.GONE);
            layoutContent.findViewById(R.id.ll_movie_selector).setVisibility(BaseApplication.hasMovie ? View.VISIBLE : View.GONE);
            if (!microDramaEnabled && !BaseApplication.hasMovie) {
                layoutContent.findViewById(R.id.ll_selector).setVisibility(View.GONE);
            }

        }

        // The presenter is given the weak handler, not the activity itself, and its replies come
        // back as Messages to handleMessage.
        this.presenter = new UserFollowPresenter(presenterCallback);
        // Each scrollable view gets its own ScrollListener instance with argument 0 as its
        // window-insets listener.
        ScrollListener productListInsets = new ScrollListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(this.productListView, productListInsets);
        ViewCompat.setOnApplyWindowInsetsListener(this.gridMovie, new ScrollListener(0));
        ViewCompat.setOnApplyWindowInsetsListener(this.gridMicroDrama, new ScrollListener(0));


        this.cancelButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.movieButton.setOnClickListener(this);
        this.seriesButton.setOnClickListener(this);
        this.shortsButton.setOnClickListener(this);


        // Delete has its own listener class, which receives the activity. Back, edit, cancel and
        // the three tab buttons share onClick.
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        // A normal and an edit adapter are kept for each of the three tabs. Entering or leaving
        // edit mode only calls setAdapter with the other instance, and both instances read the
        // same currentList.
        this.normalSeriesAdapter = new NormalSeriesAdapter();
        this.editSeriesAdapter = new EditSeriesAdapter();
        this.normalProductAdapter = new NormalProductAdapter();
        this.editProductAdapter = new EditProductAdapter();
        this.normalMicroDramaAdapter = new NormalMicroDramaAdapter();
        this.editMicroDramaAdapter = new EditMicroDramaAdapter();
        // The load is started by posting a task that wraps the presenter to the event bus, and the
        // result is delivered later through handleMessage.
        EventBus2.getInstance().post(new LoadUserFollowTask(presenter));
        AnalyticsHelper.fetchOthersRecommendations();
    }

    /**
     * In edit mode, back leaves edit mode and puts the normal adapter back instead of closing the
     * screen. The tick flags are left set until the next entry into edit mode clears them.
     */
    @Override
    public final void onBackPressed() {
        if (editMode) {
            backButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            editMode = false;

            if (showMovies) {
                gridMovie.setAdapter(normalSeriesAdapter);
            } else if (seriesSelected) {
                productListView.setAdapter(normalProductAdapter);
            } else {
                gridMicroDrama.setAdapter(normalMicroDramaAdapter);
            }

        } else {
            finish();
        }
    }

    /**
     * Tab switches are ignored while editing or when the tab is already active. Otherwise they
     * update the tab flags, point currentList at that tab's list and redraw through
     * refreshContent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                // Edit mode is only entered when there is something to select, so an empty or null
                // list leaves the screen unchanged.
                if (currentList != null && !currentList.isEmpty()) {
                    // Old ticks are cleared so that positions from an earlier edit session or
                    // another tab are not deleted by mistake.
                    Arrays.fill(selectedFlags, false);
                    backButton.setVisibility(View.GONE);
                    // Edit becomes INVISIBLE, so it keeps its space in the header, while back
                    // becomes GONE and delete and cancel appear in its place. The delete button
                    // starts unselected.
                    editButton.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setSelected(false);
                    cancelButton.setVisibility(View.VISIBLE);
                    editMode = true;
                    if (showMovies) {
                        gridMovie.setAdapter(editSeriesAdapter);
                    } else if (seriesSelected) {
                        productListView.setAdapter(editProductAdapter);
                    } else {
                        gridMicroDrama.setAdapter(editMicroDramaAdapter);
                    }
                }
                break;
            // Cancel mirrors the exit path of onBackPressed but is guarded by a non-empty list, so
            // it does nothing while there is nothing shown.
            case R.id.btn_cancel:
                if (currentList != null && !currentList.isEmpty()) {
                    backButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    editMode = false;

                    if (showMovies) {
                        gridMovie.setAdapter(normalSeriesAdapter);
                    } else if (seriesSelected) {
                        productListView.setAdapter(normalProductAdapter);
                    } else {
                        gridMicroDrama.setAdapter(normalMicroDramaAdapter);
                    }
                }
                break;
            // selectMovies only changes flags and styling, so currentList must be updated before
            // refreshContent redraws. The series and shorts cases follow the same order.
            case R.id.btn_movie:
                if (!showMovies && !editMode) {
                    selectMovies();
                    currentList = movieList;
                    refreshContent();
                }
                break;
            case R.id.btn_series:
                if (!seriesSelected && !editMode) {
                    selectSeries();
                    currentList = seriesList;
                    refreshContent();
                }
                break;
            case R.id.btn_shorts:
                if (!showShorts && !editMode) {
                    selectShorts();
                    currentList = microDramaList;
                    refreshContent();
                }
                break;
        }
    }


    /**
     * Each time the screen comes back to the foreground, the screen-name tracking dimension is set
     * to the bookmark screen and a bookmark screen-view event is logged.
     */
    @Override
    public final void onResume() {
        super.onResume();
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.BOOKMARK.getValue());
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.Bookmark());

    }

    /**
     * The series-tab list in normal mode. Each row shows a landscape cover, name, category and,
     * for non-movies, an episode count.
     */
    public final class NormalProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // At most 20 rows are shown. Example: 27 followed series show 20 rows, while 5 show 5.
            if (currentList != null) {
                if (currentList.size() > 20) {
                    return 20;
                } else {
                    return currentList.size();
                }
            }
            return 0;
        }

        /**
         * getItem returns null and getItemId returns 0, so code that needs the item must read
         * currentList at the given position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductItemHolder holder;
            // Rows are inflated once and then reused through the ProductItemHolder stored as the
            // view tag. Sizing and view lookups happen only on inflation.
            if (convertView == null) {
                convertView = View.inflate(AppBaseActivity.getCurrentActivity(), R.layout.user_center_product_item_normal, null);
                holder = new ProductItemHolder();

                holder.cover = convertView.findViewById(R.id.iv_product_image);
                ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
                // Cover width is a ninth of the screen width and height keeps 16:9 using integer
                // division. Example: width 1920 gives 213 by 119, since 213 * 9 / 16 = 119. The
                // unavailable overlay gets the same size so it covers the image exactly.
                params.width = screenWidth / 9;
                params.height = params.width * 9 / 16;
                holder.name = convertView.findViewById(R.id.tv_product_name);
                holder.tag = convertView.findViewById(R.id.tv_product_tag);
                holder.number = convertView.findViewById(R.id.tv_product_number);
                ImageView followIcon = convertView.findViewById(R.id.iv_user_follow);
                TextView offShelfText = convertView.findViewById(R.id.tv_off_shelf);
                holder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                holder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                ViewGroup.LayoutParams paramsUnavailable = holder.unavailableLayout.getLayoutParams();
                paramsUnavailable.width = screenWidth / 9;
                paramsUnavailable.height = paramsUnavailable.width * 9 / 16;
                convertView.setTag(holder);
            } else {
                holder = (ProductItemHolder) convertView.getTag();
            }

            // The row is filled from currentList directly, so the list must not shrink between
            // getCount and getView.
            UserFollowInfo.Series item = currentList.get(position);
            holder.name.setText(item.series_name);
            holder.tag.setText(item.series_category_name);
            // An is_movie value of 1 hides the count. Any other value shows it, and it is refilled
            // every time because rows are reused.
            if (item.is_movie == 1) {
                holder.number.setVisibility(View.GONE);
            } else {
                holder.number.setVisibility(View.VISIBLE);
                String productCount = "";
                // With all three counts present, equal released and total values show the
                // formatted total. Otherwise the formatted product_number is shown. Each form is
                // prefixed with " | " so it reads as a suffix to the category.
                if (item.released_product_total != null
                        && item.product_total != null
                        && item.product_number != null) {
                    if (item.released_product_total.equals(item.product_total)) {
                        productCount = " | " + EpisodeFormatter.formatReleasedCount(item.product_total);
                    } else {
                        productCount = " | " + EpisodeFormatter.formatProductNumber(item.product_number);
                    }
                } else if (item.product_number != null) {
                    productCount = " | " + EpisodeFormatter.formatProductNumber(item.product_number);

                }
                holder.number.setText(productCount);
            }
            ImageLoader.load(holder.cover, item.series_cover_landscape_image_url);

            holder.name.setTextColor(Color.WHITE);
            holder.tag.setTextColor(ResourceUtils.getColor(R.color.tag_color));
            holder.number.setTextColor(Color.WHITE);
            // A status of 0 shows the cover at full alpha and hides the overlay. Any other status
            // dims the cover to half and shows the unavailable overlay. Both branches are set so
            // that reused rows do not keep an old state.
            if (item.status == 0) {
                holder.cover.setAlpha(1);
                holder.unavailableLayout.setVisibility(View.GONE);
            } else {
                holder.cover.setAlpha(0.5f);
                holder.unavailableLayout.setVisibility(View.VISIBLE);
            }
            // The VIP badge is set from the user level and product_free_time fields of every row.
            PremiumBadge.show(item.user_level, item.product_free_time, holder.vipBadge);
            return convertView;
        }
    }

    /**
     * The edit-mode version of the series-tab list. Its rows come from the edit layout with a
     * select icon and are capped at 20 rows, matching selectedFlags.
     */
    public final class EditProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (currentList != null) {
                if (currentList.size() > 20) {
                    return 20;
                } else {
                    return currentList.size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(AppBaseActivity.getCurrentActivity(), R.layout.user_center_product_item_edit, null);
                holder = new ProductItemHolder();
                holder.cover = convertView.findViewById(R.id.iv_product_image);
                ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
                params.width = screenWidth / 9;
                params.height = params.width * 9 / 16;
                holder.name = convertView.findViewById(R.id.tv_product_name);
                holder.tag = convertView.findViewById(R.id.tv_product_tag);
                holder.number = convertView.findViewById(R.id.tv_product_number);
                holder.selectIcon = convertView.findViewById(R.id.iv_select);
                TextView offShelfText = convertView.findViewById(R.id.tv_off_shelf);
                holder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                holder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                ViewGroup.LayoutParams paramsUnavailable = holder.unavailableLayout.getLayoutParams();
                paramsUnavailable.width = screenWidth / 9;
                paramsUnavailable.height = paramsUnavailable.width * 9 / 16;
                convertView.setTag(holder);
            } else {
                holder = (ProductItemHolder) convertView.getTag();
            }

            // The tick mirrors selectedFlags for this position. getCount never exceeds 20, which
            // keeps the index inside the array.
            holder.selectIcon.setSelected(selectedFlags[position]);
            UserFollowInfo.Series item = currentList.get(position);
            holder.name.setText(item.series_name);
            holder.tag.setText(item.series_category_name);
            if (item.is_movie == 1) {
                holder.number.setVisibility(View.GONE);
            } else {
                holder.number.setVisibility(View.VISIBLE);

                String productCount = "";
                if (item.released_product_total != null
                        && item.product_total != null
                        && item.product_number != null) {
                    if (item.released_product_total.equals(item.product_total)) {
                        productCount = " | " + EpisodeFormatter.formatReleasedCount(item.product_total);
                    } else {
                        productCount = " | " + EpisodeFormatter.formatProductNumber(item.product_number);
                    }
                } else if (item.product_number != null) {
                    productCount = " | " + EpisodeFormatter.formatProductNumber(item.product_number);

                }
                holder.number.setText(productCount);
            }
            ImageLoader.load(holder.cover, item.series_cover_landscape_image_url);
            holder.name.setTextColor(Color.WHITE);
            holder.tag.setTextColor(ResourceUtils.getColor(R.color.tag_color));
            holder.number.setTextColor(Color.WHITE);

            if (item.status == 0) {
                holder.cover.setAlpha(1);
                holder.unavailableLayout.setVisibility(View.GONE);
            } else {
                holder.cover.setAlpha(0.5f);
                holder.unavailableLayout.setVisibility(View.VISIBLE);
            }
            PremiumBadge.show(item.user_level, item.product_free_time, holder.vipBadge);
            return convertView;
        }
    }

    /**
     * The movies-tab grid in normal mode, with portrait covers. Unlike the edit adapter, its count
     * is not capped, so positions from 20 upwards are displayed but cannot be ticked in edit mode.
     */
    public final class NormalSeriesAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A null currentList gives an empty grid instead of an error.
            if (currentList != null) {
                return currentList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NormalSeriesHolder holder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate( R.layout.program_item_mirco_drama_nomal);
                holder = new NormalSeriesHolder();
                // Right padding from user_center_product_margin spaces the cells apart, and names
                // are fixed to two lines so cells line up.
                convertView.setPadding(0, 0, ResourceUtils.getDimension(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                holder.cover = convertView.findViewById(R.id.iv_single_cover_img);
                holder.name = convertView.findViewById(R.id.tv_program_name);
                holder.name.setLines(2);
                holder.count = convertView.findViewById(R.id.tv_program_count);
                holder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                holder.category = convertView.findViewById(R.id.tv_program_cate);
                holder.tagLayout = convertView.findViewById(R.id.fl_tag);
                holder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(holder);
            } else {
                holder = (NormalSeriesHolder) convertView.getTag();
            }
            UserFollowInfo.Series item = currentList.get(position);
            ImageLoader.load(holder.cover, item.series_cover_portrait_image_url);
            holder.name.setTextColor(Color.WHITE);
            holder.name.setText(item.series_name);
            // This grid never shows a count, so tagLayout visibility here depends only on whether
            // the category name is empty.
            holder.count.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.series_category_name)) {
                holder.category.setText(item.series_category_name);
                holder.category.setVisibility(View.VISIBLE);
            } else {
                holder.category.setVisibility(View.GONE);
            }
            // The tag row is hidden when both of its texts are gone, so no empty strip remains
            // under the name.
            if (holder.count.getVisibility() == View.GONE &&
                    holder.category.getVisibility() == View.GONE) {
                holder.tagLayout.setVisibility(View.GONE);
            } else {
                holder.tagLayout.setVisibility(View.VISIBLE);
            }
            if (item.status == 0) {
                holder.cover.setAlpha(1f);
                holder.unavailableLayout.setVisibility(View.GONE);
            } else {
                holder.cover.setAlpha(0.5f);
                holder.unavailableLayout.setVisibility(View.VISIBLE);
            }
            PremiumBadge.show(item.user_level, item.product_free_time, holder.vipBadge);

            return convertView;
        }

        /**
         * A view holder stored as the cell's tag, so reused cells skip the findViewById calls.
         */
        public final class NormalSeriesHolder {
            public ImageView cover;
            public TextView name;
            public TextView count;
            public ImageView vipBadge;
            public TextView category;
            public LinearLayout tagLayout;
            public LinearLayout unavailableLayout;
        }
    }

    /**
     * The edit version of NormalSeriesAdapter, with a select icon on each cell, capped at 20 cells
     * to match selectedFlags.
     */
    public final class EditSeriesAdapter extends BaseAdapter {


        /**
         * The cap of 20 keeps every displayed position within selectedFlags.
         */
        @Override
        public int getCount() {
            if (currentList != null) {
                return Math.min(currentList.size(), 20);
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EditSeriesHolder holder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_edit);
                holder = new EditSeriesHolder();
                convertView.setPadding(0, 0, ResourceUtils.getDimension(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                holder.cover = convertView.findViewById(R.id.iv_single_cover_img);
                holder.name = convertView.findViewById(R.id.tv_program_name);
                holder.name.setLines(2);
                holder.selectIcon = convertView.findViewById(R.id.iv_select);
                holder.count = convertView.findViewById(R.id.tv_program_count);
                holder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                holder.category = convertView.findViewById(R.id.tv_program_cate);
                holder.tagLayout = convertView.findViewById(R.id.fl_tag);
                holder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(holder);
            } else {
                holder = (EditSeriesHolder) convertView.getTag();
            }
            // The tick is set before the rest of the cell so every reused cell shows the current
            // flag for its position.
            holder.selectIcon.setSelected(selectedFlags[position]);

            UserFollowInfo.Series item = currentList.get(position);
            ImageLoader.load(holder.cover, item.series_cover_portrait_image_url);
            holder.name.setTextColor(Color.WHITE);
            holder.name.setText(item.series_name);
            // As in the normal grid, the count stays hidden, so only the category decides whether
            // the tag row shows.
            holder.count.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.series_category_name)) {
                holder.category.setText(item.series_category_name);
                holder.category.setVisibility(View.VISIBLE);
            } else {
                holder.category.setVisibility(View.GONE);
            }
            if (holder.count.getVisibility() == View.GONE &&
                    holder.category.getVisibility() == View.GONE) {
                holder.tagLayout.setVisibility(View.GONE);
            } else {
                holder.tagLayout.setVisibility(View.VISIBLE);
            }
            if (item.status == 0) {
                holder.cover.setAlpha(1f);
                holder.unavailableLayout.setVisibility(View.GONE);
            } else {
                holder.cover.setAlpha(0.5f);
                holder.unavailableLayout.setVisibility(View.VISIBLE);
            }
            PremiumBadge.show(item.user_level, item.product_free_time, holder.vipBadge);

            return convertView;
        }

        public final class EditSeriesHolder {
            public ImageView cover;
            public TextView name;
            public TextView count;
            public ImageView vipBadge;
            public TextView category;
            public LinearLayout tagLayout;
            public LinearLayout unavailableLayout;
            public ImageView selectIcon;
        }
    }

    /**
     * The shorts-tab grid in normal mode. It has no row cap and shows the released episode count
     * on each cell.
     */
    public final class NormalMicroDramaAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            if (currentList != null) {
                return currentList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NormalMicroDramaHolder holder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_nomal);
                holder = new NormalMicroDramaHolder();
                convertView.setPadding(0, 0, ResourceUtils.getDimension(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                holder.cover = convertView.findViewById(R.id.iv_single_cover_img);
                holder.name = convertView.findViewById(R.id.tv_program_name);
                holder.name.setLines(2);
                holder.count = convertView.findViewById(R.id.tv_program_count);
                holder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                holder.category = convertView.findViewById(R.id.tv_program_cate);
                holder.tagLayout = convertView.findViewById(R.id.fl_tag);
                holder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(holder);
            } else {
                holder = (NormalMicroDramaHolder) convertView.getTag();
            }
            UserFollowInfo.Series item = currentList.get(position);
            ImageLoader.load(holder.cover, item.series_cover_portrait_image_url);
            holder.name.setTextColor(Color.WHITE);
            holder.name.setText(item.series_name);
            // The count is always visible here, so the tag row is shown whether or not a category
            // name exists.
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(EpisodeFormatter.formatReleasedCount(item.released_product_total));
            if (!StringUtils2.isEmpty(item.series_category_name)) {
                holder.category.setText(item.series_category_name);
                holder.category.setVisibility(View.VISIBLE);
            } else {
                holder.category.setVisibility(View.GONE);
            }
            // With the count always visible this check always takes the visible branch. It is kept
            // in the same form as in the other grids.
            if (holder.count.getVisibility() == View.GONE &&
                    holder.category.getVisibility() == View.GONE) {
                holder.tagLayout.setVisibility(View.GONE);
            } else {
                holder.tagLayout.setVisibility(View.VISIBLE);
            }
            if (item.status == 0) {
                holder.cover.setAlpha(1f);
                holder.unavailableLayout.setVisibility(View.GONE);
            } else {
                holder.cover.setAlpha(0.5f);
                holder.unavailableLayout.setVisibility(View.VISIBLE);
            }
            PremiumBadge.show(item.user_level, item.product_free_time, holder.vipBadge);
            return convertView;
        }

        public final class NormalMicroDramaHolder {
            public ImageView cover;
            public TextView name;
            public TextView count;
            public ImageView vipBadge;
            public TextView category;
            public LinearLayout tagLayout;
            public LinearLayout unavailableLayout;
        }
    }

    /**
     * The edit version of the shorts grid, with a select icon on each cell, capped at 20 cells to
     * match selectedFlags.
     */
    public final class EditMicroDramaAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            if (currentList != null) {
                // Caps the shorts grid at 20 cells in edit mode so selectedFlags[position] never
                // overflows.
                return Math.min(currentList.size(), 20);
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EditMicroDramaHolder holder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_edit);
                holder = new EditMicroDramaHolder();
                convertView.setPadding(0, 0, ResourceUtils.getDimension(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                holder.cover = convertView.findViewById(R.id.iv_single_cover_img);
                holder.name = convertView.findViewById(R.id.tv_program_name);
                holder.name.setLines(2);
                holder.selectIcon = convertView.findViewById(R.id.iv_select);
                holder.count = convertView.findViewById(R.id.tv_program_count);
                holder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                holder.category = convertView.findViewById(R.id.tv_program_cate);
                holder.tagLayout = convertView.findViewById(R.id.fl_tag);
                holder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(holder);
            } else {
                holder = (EditMicroDramaHolder) convertView.getTag();
            }
            // Each cell's tick comes from selectedFlags at its position. Positions past 20 are not
            // displayed in edit mode.
            holder.selectIcon.setSelected(selectedFlags[position]);

            UserFollowInfo.Series item = currentList.get(position);
            ImageLoader.load(holder.cover, item.series_cover_portrait_image_url);
            holder.name.setTextColor(Color.WHITE);
            holder.name.setText(item.series_name);
            // In edit mode the count is formatted from product_number with formatProductCount, not
            // from released_product_total as in the normal shorts grid.
            holder.count.setText(EpisodeFormatter.formatProductCount(item.product_number));
            holder.count.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(item.series_category_name)) {
                holder.category.setText(item.series_category_name);
                holder.category.setVisibility(View.VISIBLE);
            } else {
                holder.category.setVisibility(View.GONE);
            }
            if (holder.count.getVisibility() == View.GONE &&
                    holder.category.getVisibility() == View.GONE) {
                holder.tagLayout.setVisibility(View.GONE);
            } else {
                holder.tagLayout.setVisibility(View.VISIBLE);
            }
            if (item.status == 0) {
                holder.cover.setAlpha(1f);
                holder.unavailableLayout.setVisibility(View.GONE);
            } else {
                holder.cover.setAlpha(0.5f);
                holder.unavailableLayout.setVisibility(View.VISIBLE);
            }
            PremiumBadge.show(item.user_level, item.product_free_time, holder.vipBadge);

            return convertView;
        }

        /**
         * Holds the shorts edit cell's views, including the tick icon, and is attached as the cell
         * tag for reuse.
         */
        public final class EditMicroDramaHolder {
            public ImageView cover;
            public TextView name, count, category;
            public ImageView vipBadge;
            public LinearLayout tagLayout, unavailableLayout;
            public ImageView selectIcon;
        }
    }
}
