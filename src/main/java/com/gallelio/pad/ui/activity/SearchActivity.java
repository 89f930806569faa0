/*
 * Runs a search screen with three panes: recent searches, keyword suggestions (series names beside
 * actor names), and content results grouped as movies, micro dramas, series and products. init
 * must run before initView, because initView looks up views in the layout that init inflates and
 * reads searchTag, keywordHint and searchHistory, which init fills. search() records the keyword
 * in a five-entry history saved as JSON in preferences, shows the loading pane and posts a
 * SearchTask; prediction requests go out as SearchPredictionTask. Both presenters hold
 * presenterCallback, and handleMessage turns codes 1/2 (content), 100/101 (suggestions) and 77
 * (focus) into pane changes.
 */
package com.gallelio.pad.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.domain.SearchContentResult;
import com.dratatix.tv.lib.domain.SearchKeywordResult;
import com.dratatix.tv.lib.domain.audience.HomeRecommend;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.view.search.TrendingView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceStore;
import unnamed.AnalyticsHelper;
import unnamed.SearchResultBinder;
import unnamed.ResourceUtils;
import unnamed.MessageHandler;
import unnamed.ColorUtils;
import unnamed.AdConfigCache;
import unnamed.ValueUtils;
import unnamed.GridPostRunnable;
import unnamed.SearchTracker;
import unnamed.SearchHistoryClickListener;
import unnamed.ActorItemClickListener;
import unnamed.AnalyticsLogging;
import unnamed.SearchEditorActionListener;
import unnamed.TrendingRepository;
import unnamed.KeyboardUtils;
import unnamed.EpisodeFormatter;
import unnamed.SearchTextWatcher;
import unnamed.ColorParser;
import unnamed.AppBaseActivity;
import unnamed.MicroDramaClickListener;
import unnamed.SearchHistoryAdapter;
import unnamed.NamedValue;
import unnamed.SearchTask;
import unnamed.ListUtils2;
import unnamed.TrackingDimensions;
import unnamed.SearchHandlerHolder;
import unnamed.StringUtils2;
import unnamed.ScrollListener;
import unnamed.BaseApplication;
import unnamed.JsonUtils2;
import unnamed.TrackingDimensions2;
import unnamed.SearchItemHolder;
import unnamed.InsetsApplyListener;
import unnamed.SearchPredictionTask;
import androidx.core.view.ViewCompat;
import unnamed.StringAndThrowUtils;
import unnamed.SearchResultSender;
import unnamed.ImageLoader;
import unnamed.EventBus2;
import unnamed.PremiumBadge;

public class SearchActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Self reference, so handleMessage and listeners can write activity.x for fields of this
     * screen.
     */
    public final SearchActivity activity = this;
    /**
     * A single space rather than an empty hint, set once a search is running or the box is
     * cleared, so the keyword hint text no longer shows.
     */
    public final String blankHint = " ";

    public ImageView clearButton;
    public EditText searchInput;
    public TextView noResultTitleView;
    public TextView noResultActorView;
    public TextView noHistoryView;
    public LinearLayout loadingLayout;
    public LinearLayout historyLayout;
    public LinearLayout keywordLayout;
    public LinearLayout noResultLayout;
    public LinearLayout belowResultLayout;
    public LinearLayout movieShowAllLayout;
    public LinearLayout seriesShowAllLayout;
    public LinearLayout productShowAllLayout;
    public LinearLayout microDramaShowAllLayout;
    public LinearLayout movieResultLayout;
    public GridView microDramaGrid;
    public LinearLayout seriesResultLayout;
    public LinearLayout productResultLayout;
    public LinearLayout searchContainer;
    public TextView movieTitleView;
    public TextView seriesTitleView;
    public TextView productTitleView;
    public View microDramaTitleView;
    public ListView titleList;
    public ListView actorList;
    public ScrollView resultScrollView;
    public View searchRoot;
    public View closeButton;
    public TextView titleView;
    public TextView verticalDivider;
    public TrendingView bottomTrendingView;
    public TrendingView noResultTrendingView;
    public FrameLayout adContainer;

    /**
     * Set to true by init and showHistoryState and to false by showKeywordState.
     */
    public boolean historyMode;
    /**
     * The "search_tag" intent extra; it prefills the box, and a later search with the same text is
     * reported with source "hot_search".
     */
    public String searchTag;
    /**
     * These static titles and hints are loaded from resources in init, and are used as show-all
     * screen titles and as the pane title or hint.
     */
    public static String movieTitle;
    public static String episodesTitle;
    public static String seriesTitle;
    public static String historyTitle;
    public static String keywordHint;
    /**
     * After search() this holds exactly one entry, the current keyword; it is cleared on clear and
     * in history state, and it is sent as "tagList" to the show-all screen.
     */
    public ArrayList<String> keywords;
    /**
     * Past keywords with the newest first, capped at five, read from "sp_search_record" by
     * loadSearchHistory and written back by search().
     */
    public ArrayList searchHistory;
    /**
     * seriesNames and actorNames are created once in initView and cleared and refilled on every
     * suggestion message, so adapters built over them show the latest names.
     */
    public ArrayList seriesNames;
    public ArrayList actorNames;
    public Intent showAllIntent;
    public SearchKeywordResult searchKeywordResult;
    public SearchResultSender suggestPresenter;
    public SearchHandlerHolder searchPresenter;
    /**
     * Adapter over seriesNames; showKeywordState reattaches it to titleList, so it has to be set
     * before that call, which messages 100 and 101 do.
     */
    public SearchHistoryAdapter resultAdapter;
    public List<SearchContentResult.Data.Movie> movies;
    public List<SearchContentResult.Data.Series> seriesList;
    public List<SearchContentResult.Data.Product> products;
    public List<SearchContentResult.Data.MicroDrama> microDramas;
    /**
     * The four sizes come from init: 16:9 cells for series and products (four per row) and 2:3
     * posters for movies (six per row).
     */
    public int itemWidth;
    public int itemHeight;
    public int posterWidth;
    public int posterHeight;
    /**
     * Set to true by search() once a content request is on its way.
     */
    public boolean pendingSearch = false;

    /**
     * Binds one cell of a series row (category 1) or product row (category 2); dataIndex is the
     * position in the list and itemIndex the child slot 0-3 in the row. The row and the cell are
     * made visible before the data check, so a null entry leaves a shown but unbound cell. For any
     * other category only the visibility and size change.
     */
    public final void bindRecommendItem(LinearLayout row, int category, int dataIndex, int itemIndex) {
        row.setVisibility(View.VISIBLE);

        SearchItemHolder holder = new SearchItemHolder();
        holder.root = row.getChildAt(itemIndex);
        holder.root.setVisibility(View.VISIBLE);
        holder.icon = (ImageView) holder.root.findViewById(R.id.iv_icon);
        holder.name = (TextView) holder.root.findViewById(R.id.tv_name);
        holder.category = (TextView) holder.root.findViewById(R.id.tv_category);
        holder.number = (TextView) holder.root.findViewById(R.id.tv_number);
        holder.vipIcon = (ImageView) holder.root.findViewById(R.id.iv_vip_only);

        // The cast needs the icon to sit in a RelativeLayout; mutating the params sizes it to
        // itemWidth by itemHeight.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        if (category == 1) {
            // get() throws on an index past the list end; fillSection keeps dataIndex below
            // min(size, 12).
            SearchContentResult.Data.Series series = seriesList.get(dataIndex);
            if (series == null) {
                return;
            }
            SearchResultBinder.bindSeries(holder, series, dataIndex);
        }

        if (category == 2) {
            SearchContentResult.Data.Product product = products.get(dataIndex);
            if (product != null) {
                SearchResultBinder.bindProduct(holder, product, dataIndex);
            }
        }
    }

    /**
     * Movie counterpart of bindRecommendItem: itemIndex is a slot 0-5 in a six-cell row, and the
     * icon takes the poster size.
     */
    public final void bindMovieItem(LinearLayout row, int dataIndex, int itemIndex) {
        row.setVisibility(View.VISIBLE);

        SearchItemHolder holder = new SearchItemHolder();
        holder.root = row.getChildAt(itemIndex);
        holder.root.setVisibility(View.VISIBLE);
        holder.icon = (ImageView) holder.root.findViewById(R.id.iv_icon);
        holder.name = (TextView) holder.root.findViewById(R.id.tv_name);
        holder.vipIcon = (ImageView) holder.root.findViewById(R.id.iv_viponly);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        params.width = posterWidth;
        params.height = posterHeight;

        SearchContentResult.Data.Movie movie = movies.get(dataIndex);
        if (movie == null) {
            return;
        }
        SearchResultBinder.bindMovie(holder, movie, dataIndex);
    }

    /**
     * Spreads the first twelve records over three rows of four. For 10 records, row one takes 0-3,
     * row two 4-7, and row three gets 8 and 9 in slots 0 and 1, while slots 2 and 3 keep the
     * INVISIBLE state set by handleMessage. records only sets the count; the items are read from
     * seriesList or products by category, and any category other than 1 fills the product rows.
     */
    public final void fillSection(int category, List records) {
        int total = Math.min(records.size(), 12);

        LinearLayout firstRow;
        LinearLayout secondRow;
        LinearLayout thirdRow;
        if (category == 1) {
            firstRow = (LinearLayout) seriesResultLayout.getChildAt(0);
            secondRow = (LinearLayout) seriesResultLayout.getChildAt(1);
            thirdRow = (LinearLayout) seriesResultLayout.getChildAt(2);
        } else {
            firstRow = (LinearLayout) productResultLayout.getChildAt(0);
            secondRow = (LinearLayout) productResultLayout.getChildAt(1);
            thirdRow = (LinearLayout) productResultLayout.getChildAt(2);
        }

        // 首行（0-3）
        if (total > 0) {
            // The i < total check stops a short list part way through a row.
            for (int i = 0; i < 4; i++) {
                if (i < total) {
                    bindRecommendItem(firstRow, category, i, i);
                }
            }
        }

        // 第二行（4-7）
        if (total > 4) {
            for (int i = 4; i < 8; i++) {
                if (i < total) {
                    bindRecommendItem(secondRow, category, i, i - 4);
                }
            }
        }

        // 第三行（8-11）
        if (total > 8) {
            for (int i = 8; i < 12; i++) {
                if (i < total) {
                    bindRecommendItem(thirdRow, category, i, i - 8);
                }
            }
        }
    }

    /**
     * Built on this activity and handed to both presenters in initView.
     */
    public final MessageHandler.WeakMessageHandler presenterCallback = new MessageHandler.WeakMessageHandler(this);

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                int total;
                activity.loadingLayout.setVisibility(View.GONE);
                // msg.obj and its data are dereferenced without a check, so code 1 must carry a
                // non-null SearchContentResult with non-null data.
                SearchContentResult data = (SearchContentResult) msg.obj;
                SearchContentResult.Data searchData = data.data;
                activity.movies = searchData.movie;
                activity.microDramas = searchData.micro_drama;
                activity.seriesList = searchData.series;
                activity.products = searchData.product;
                activity.belowResultLayout.setVisibility(View.GONE);
                activity.movieShowAllLayout.setVisibility(View.GONE);
                activity.seriesShowAllLayout.setVisibility(View.GONE);
                activity.productShowAllLayout.setVisibility(View.GONE);
                activity.microDramaShowAllLayout.setVisibility(View.GONE);

                // 电影区：2 行重置（每行 6 个）
                for (int i = 0; i < 2; i++) {
                    LinearLayout row = (LinearLayout) activity.movieResultLayout.getChildAt(i);
                    row.setVisibility(View.GONE);
                    for (int j = 0; j < 6; j++) {
                        ((LinearLayout) row.getChildAt(j)).setVisibility(View.INVISIBLE);
                    }
                }

                // 剧集与单集区：每区 3 行，每行 4 个
                for (int i = 0; i < 3; i++) {
                    LinearLayout seriesRow = (LinearLayout) activity.seriesResultLayout.getChildAt(i);
                    seriesRow.setVisibility(View.GONE);
                    LinearLayout productRow = (LinearLayout) activity.productResultLayout.getChildAt(i);
                    productRow.setVisibility(View.GONE);
                    // The series and product blocks share the loop, so each must have at least
                    // three rows of four LinearLayout cells, or getChildAt returns null and the
                    // cast or call fails.
                    for (int j = 0; j < 4; j++) {
                        ((LinearLayout) seriesRow.getChildAt(j)).setVisibility(View.INVISIBLE);
                        ((LinearLayout) productRow.getChildAt(j)).setVisibility(View.INVISIBLE);
                    }
                }

                // 无结果提示
                boolean emptyAll = ListUtils2.isEmpty(activity.movies)
                        && ListUtils2.isEmpty(activity.seriesList)
                        && ListUtils2.isEmpty(activity.products)
                        && ListUtils2.isEmpty(activity.microDramas);

                // Only when all four sections are empty does the no-result pane replace the
                // results.
                if (emptyAll) {
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                    activity.resultScrollView.setVisibility(View.GONE);
                    activity.seriesTitleView.setVisibility(View.VISIBLE);
                    activity.seriesResultLayout.setVisibility(View.VISIBLE);

                    // Both analytics events read SearchTracker.searchKeyword and searchSource,
                    // which search() assigns before it sends the request.
                    SearchTracker.trackSearch(activity.getKeyword());

                    ViuFAEngagementEvent.searchNoResult noResultEvent = new ViuFAEngagementEvent.searchNoResult();
                    noResultEvent.setEvent_label(SearchTracker.searchKeyword);
                    noResultEvent.setKeyword(SearchTracker.searchKeyword);
                    noResultEvent.setSearch_method(SearchTracker.searchSource);
                    AnalyticsLogging.logAnalyticsEvent(noResultEvent);
                } else {
                    activity.resultScrollView.setVisibility(View.VISIBLE);
                    activity.noResultLayout.setVisibility(View.GONE);

                    SearchTracker.trackSearch(activity.getKeyword());

                    ViuFAEngagementEvent.search search = new ViuFAEngagementEvent.search();
                    search.setEvent_label(SearchTracker.searchKeyword);
                    search.setKeyword(SearchTracker.searchKeyword);
                    search.setSearch_method(SearchTracker.searchSource);
                    AnalyticsLogging.logAnalyticsEvent(search);
                }

                // 电影区展示
                if (ListUtils2.isEmpty(activity.movies)) {
                    activity.movieTitleView.setVisibility(View.GONE);
                    activity.movieResultLayout.setVisibility(View.GONE);
                    // total starts as the full movie count and then gains the full size of each
                    // non-empty section, not the capped twelve. For example, 15 movies, 3 micro
                    // dramas, no series and 20 products give 38, reported as SEARCH_RESULTS_FOUND.
                    total = 0;
                } else {
                    activity.movieResultLayout.setVisibility(View.VISIBLE);
                    // Shows at most twelve movies. With 15, the first row takes indices 0-5, the
                    // second takes 6-11 in slots 0-5, and show-all appears because 15 > 12.
                    int movieCount = Math.min(activity.movies.size(), 12);
                    LinearLayout firstRow = (LinearLayout) activity.movieResultLayout.getChildAt(0);
                    LinearLayout secondRow = (LinearLayout) activity.movieResultLayout.getChildAt(1);

                    if (movieCount > 0) {
                        for (int i = 0; i < 6; i++) {
                            if (i < movieCount) {
                                activity.bindMovieItem(firstRow, i, i);
                            }
                        }
                    }

                    if (movieCount > 6) {
                        for (int i = 6; i < 12; i++) {
                            if (i < movieCount) {
                                activity.bindMovieItem(secondRow, i, i - 6);
                            }
                        }
                    }

                    activity.movieTitleView.setVisibility(View.VISIBLE);
                    if (activity.movies.size() > 12) {
                        activity.movieShowAllLayout.setVisibility(View.VISIBLE);
                    }
                    total = activity.movies.size();
                }

                // 短剧区展示
                if (ListUtils2.isEmpty(activity.microDramas)) {
                    activity.microDramaTitleView.setVisibility(View.GONE);
                    activity.microDramaGrid.setVisibility(View.GONE);
                } else {
                    activity.microDramaTitleView.setVisibility(View.VISIBLE);
                    activity.microDramaGrid.setVisibility(View.VISIBLE);
                    if (activity.microDramas.size() > 12) {
                        activity.microDramaShowAllLayout.setVisibility(View.VISIBLE);
                    }
                    // A fresh adapter each time, which reads microDramas directly and caps the
                    // grid at twelve; the post runs GridPostRunnable after work already queued on
                    // the grid's UI thread.
                    activity.microDramaGrid.setAdapter(new MicroDramaAdapter());
                    activity.microDramaGrid.post(new GridPostRunnable(activity));
                    total += activity.microDramas.size();
                }

                // 剧集区展示
                if (ListUtils2.isEmpty(activity.seriesList)) {
                    activity.seriesTitleView.setVisibility(View.GONE);
                    activity.seriesResultLayout.setVisibility(View.GONE);
                } else {
                    activity.seriesResultLayout.setVisibility(View.VISIBLE);
                    // Series rows are filled before their title is shown; show-all appears only
                    // for more than twelve entries.
                    activity.fillSection(1, activity.seriesList);
                    activity.seriesTitleView.setVisibility(View.VISIBLE);
                    if (activity.seriesList.size() > 12) {
                        activity.seriesShowAllLayout.setVisibility(View.VISIBLE);
                    }
                    total += activity.seriesList.size();
                }

                if (ListUtils2.isEmpty(activity.products)) {
                    activity.productTitleView.setVisibility(View.GONE);
                    activity.productResultLayout.setVisibility(View.GONE);
                } else {
                    activity.productResultLayout.setVisibility(View.VISIBLE);
                    activity.fillSection(2, activity.products);
                    activity.productTitleView.setVisibility(View.VISIBLE);
                    if (activity.products.size() > 12) {
                        activity.productShowAllLayout.setVisibility(View.VISIBLE);
                    }
                    total += activity.products.size();
                }

                Dimension dimension = Dimension.SEARCH_RESULTS_FOUND;
                TrackingDimensions2.setDimensionInt(dimension, total);
                TrackingDimensions2.createEventFacade().event_searchEngineSearchResultLoaded(Screen.SEARCH);
                break;
            }
            // Content failure: the same no-result pane and searchNoResult event as an empty
            // result, without touching the section lists.
            case 2: {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.belowResultLayout.setVisibility(View.GONE);
                activity.resultScrollView.setVisibility(View.GONE);
                activity.noResultLayout.setVisibility(View.VISIBLE);

                SearchTracker.trackSearch(activity.getKeyword());

                ViuFAEngagementEvent.searchNoResult noResult = new ViuFAEngagementEvent.searchNoResult();
                noResult.setEvent_label(SearchTracker.searchKeyword);
                noResult.setKeyword(SearchTracker.searchKeyword);
                noResult.setSearch_method(SearchTracker.searchSource);
                AnalyticsLogging.logAnalyticsEvent(noResult);
                break;
            }
            // Makes the box focusable in touch mode, so requestFocus works, then opens the
            // keyboard through the shared InputMethodManager in KeyboardUtils.
            case 77: {
                activity.searchInput.setFocusable(true);
                activity.searchInput.setFocusableInTouchMode(true);
                activity.searchInput.requestFocus();
                KeyboardUtils.inputMethodManager.showSoftInput(activity.searchInput, 0);
                break;
            }
            case 100: {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.searchKeywordResult = (SearchKeywordResult) msg.obj;
                // The reused name lists are emptied first, so a null or empty reply leaves both
                // columns blank rather than showing the last suggestions.
                activity.seriesNames.clear();
                activity.actorNames.clear();
                SearchKeywordResult keywordResult = activity.searchKeywordResult;
                // A null reply or null data shows both "no result" labels, binds empty adapters
                // and switches to keyword state, the same as code 101.
                if (keywordResult == null || keywordResult.data == null) {
                    activity.noResultTitleView.setVisibility(View.VISIBLE);
                    activity.noResultActorView.setVisibility(View.VISIBLE);
                    activity.resultAdapter = new SearchHistoryAdapter(activity, activity.seriesNames);
                    activity.titleList.setAdapter(activity.resultAdapter);
                    SearchHistoryAdapter actorAdapter = new SearchHistoryAdapter(activity, activity.actorNames);
                    activity.actorList.setAdapter(actorAdapter);
                    activity.showKeywordState();
                    return;
                }

                if (ListUtils2.isEmpty(activity.searchKeywordResult.data.series)) {
                    activity.noResultTitleView.setVisibility(View.VISIBLE);
                } else {
                    activity.noResultTitleView.setVisibility(View.GONE);
                    // Names are copied in reply order, series into the title column and actors
                    // into the actor column.
                    for (int i = 0; i < activity.searchKeywordResult.data.series.size(); i++) {
                        activity.seriesNames.add(activity.searchKeywordResult.data.series.get(i).name);
                    }
                }

                if (ListUtils2.isEmpty(activity.searchKeywordResult.data.actor)) {
                    activity.noResultActorView.setVisibility(View.VISIBLE);
                } else {
                    activity.noResultActorView.setVisibility(View.GONE);
                    for (int i = 0; i < activity.searchKeywordResult.data.actor.size(); i++) {
                        activity.actorNames.add(activity.searchKeywordResult.data.actor.get(i).name);
                    }
                }

                // New adapters are built each time over the reused lists; showKeywordState then
                // reattaches resultAdapter to titleList.
                activity.resultAdapter = new SearchHistoryAdapter(activity, activity.seriesNames);
                activity.titleList.setAdapter(activity.resultAdapter);
                SearchHistoryAdapter actorAdapter = new SearchHistoryAdapter(activity, activity.actorNames);
                activity.actorList.setAdapter(actorAdapter);
                activity.showKeywordState();
                break;
            }
            // Suggestion failure: both columns are blank with their "no result" labels, still in
            // keyword state.
            case 101: {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.seriesNames.clear();
                activity.actorNames.clear();
                activity.noResultTitleView.setVisibility(View.VISIBLE);
                activity.noResultActorView.setVisibility(View.VISIBLE);
                activity.resultAdapter = new SearchHistoryAdapter(activity, activity.seriesNames);
                activity.titleList.setAdapter(activity.resultAdapter);
                SearchHistoryAdapter actorAdapter = new SearchHistoryAdapter(activity, activity.actorNames);
                activity.actorList.setAdapter(actorAdapter);
                activity.showKeywordState();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void init() {
        TrackingDimensions.screen = Screen.SEARCH;
        EventBus.getDefault().register(this);

        // Uses the stored "sp_screean_width" when present and otherwise the real screen width.
        // 76dp of margins is taken out before dividing. For example, at 1920px with 76dp equal to
        // 152px, a cell is (1920-152)/4 = 442 wide and 442*9/16 = 248 high, and a poster is 1768/6
        // = 294 wide and 441 high, all with integer truncation.
        int screenWidth = PreferenceStore.getInt("sp_screean_width", BaseApplication.getScreenSize()[0]);
        itemWidth = (screenWidth - ResourceUtils.dpToPx(76)) / 4;
        itemHeight = itemWidth * 9 / 16;
        posterWidth = (screenWidth - ResourceUtils.dpToPx(76)) / 6;
        posterHeight = posterWidth * 3 / 2;

        movieTitle = getResources().getString(R.string.search_page_movie);
        episodesTitle = getResources().getString(R.string.search_page_episodes);
        seriesTitle = getResources().getString(R.string.search_page_series);
        getResources().getString(R.string.search_page_highlight);
        historyTitle = getResources().getString(R.string.search_page_history);
        keywordHint = getResources().getString(R.string.search_page_keyword);

        searchTag = getIntent().getStringExtra("search_tag");
        historyMode = true;

        setContentView(R.layout.activity_search);
        keywords = new ArrayList<>();
        // Fills searchHistory before initView binds it to the title list.
        loadSearchHistory();

        // Asks for recommendations under the name "search"; onRecommendationResult only acts on
        // events with that name.
        AnalyticsHelper.fetchRecommendations("search", "");
    }

    @Override
    public final void initView() {
        searchInput = (EditText) findViewById(R.id.et_search_text);
        // A missing tag gives null, which a TextView shows as empty text.
        searchInput.setText(searchTag);
        searchInput.setHint(keywordHint);
        searchInput.setFocusable(true);
        searchInput.setHighlightColor(ColorParser.parseColor("26ffffff"));
        // With select-all on focus, typing replaces a prefilled tag instead of adding to it.
        searchInput.setSelectAllOnFocus(true);
        searchInput.requestFocus();
        ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        searchRoot = findViewById(R.id.search_relative);
        searchContainer = (LinearLayout) findViewById(R.id.ll_search);
        bottomTrendingView = (TrendingView) findViewById(R.id.trendingViewBottom);
        noResultTrendingView = (TrendingView) findViewById(R.id.trendingViewNoResult);
        verticalDivider = (TextView) findViewById(R.id.vertical_divide);
        historyLayout = (LinearLayout) findViewById(R.id.search_belowll_leftll_ll1);
        keywordLayout = (LinearLayout) findViewById(R.id.search_belowll_leftll_ll2);
        clearButton = (ImageView) findViewById(R.id.iv_deleteleft);
        closeButton = findViewById(R.id.search_close);
        titleView = (TextView) findViewById(R.id.search_tv_lv_title);
        actorList = (ListView) findViewById(R.id.search_listview_actor);
        noResultTitleView = (TextView) findViewById(R.id.search_listview_title_noresult);
        noResultActorView = (TextView) findViewById(R.id.search_listview_actor_noresult);
        noHistoryView = (TextView) findViewById(R.id.search_listview_title_nohistory);
        titleList = (ListView) findViewById(R.id.search_listview_title);
        movieShowAllLayout = (LinearLayout) findViewById(R.id.movie_showall_ll);
        microDramaShowAllLayout = (LinearLayout) findViewById(R.id.short_showall_ll);
        microDramaTitleView = findViewById(R.id.search_result_short_title);
        seriesShowAllLayout = (LinearLayout) findViewById(R.id.series_showall_ll);
        productShowAllLayout = (LinearLayout) findViewById(R.id.product_showall_ll);
        movieResultLayout = (LinearLayout) findViewById(R.id.search_result_movie);
        microDramaGrid = (GridView) findViewById(R.id.search_short_grid);
        seriesResultLayout = (LinearLayout) findViewById(R.id.search_result_series);
        productResultLayout = (LinearLayout) findViewById(R.id.search_result_product);
        movieTitleView = (TextView) findViewById(R.id.search_result_movie_tv);
        seriesTitleView = (TextView) findViewById(R.id.search_result_series_tv);
        productTitleView = (TextView) findViewById(R.id.search_result_product_tv);
        resultScrollView = (ScrollView) findViewById(R.id.search_scrollview);

        resultScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new InsetsApplyListener(resultScrollView));
        ViewCompat.setOnApplyWindowInsetsListener(resultScrollView, new ScrollListener(0));

        belowResultLayout = (LinearLayout) findViewById(R.id.search_belowll);
        noResultLayout = (LinearLayout) findViewById(R.id.search_noresult_ll);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_wait);
        loadingLayout.setVisibility(View.GONE);

        adContainer = (FrameLayout) findViewById(R.id.fl_ad);
        // A View can have only one parent, and addView throws if the frame is still attached
        // elsewhere, so it is detached from any earlier parent before being added here.
        adContainer.removeAllViews();
        String adUnitId = AdConfigCache.getAdUnit("AD_SEARCH_SERIES");
        View adFrame = AdFrame.getAdFrame(adUnitId, "Search", AdConfigCache.getAdSizes("AD_SEARCH_SERIES"));
        ViewParent parent = adFrame.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(adFrame);
        }
        adContainer.addView(adFrame);

        // History is the first content of the title column; searchHistory must already be loaded
        // by init.
        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(activity, searchHistory);
        titleList.setAdapter(searchHistoryAdapter);
        titleList.setOnItemClickListener(new SearchHistoryClickListener(this));
        actorList.setOnItemClickListener(new ActorItemClickListener(this));

        // These lists and presenters must exist before any message 100 or 101 arrives, since
        // handleMessage clears the lists without a null check.
        seriesNames = new ArrayList<>();
        actorNames = new ArrayList<>();
        searchKeywordResult = new SearchKeywordResult();
        // suggestPresenter serves SearchPredictionTask requests and searchPresenter serves
        // SearchTask requests; both carry presenterCallback as their handler.
        suggestPresenter = new SearchResultSender();
        suggestPresenter.handler = presenterCallback;
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchPresenter = new SearchHandlerHolder();
        searchPresenter.handler = presenterCallback;

        movieShowAllLayout.setOnClickListener(this);
        microDramaShowAllLayout.setOnClickListener(this);
        seriesShowAllLayout.setOnClickListener(this);
        productShowAllLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchContainer.setOnClickListener(this);

        // With a tag, the loading pane shows at once. A "search_deeplink" intent runs a full
        // content search as "hot_search"; otherwise only suggestions are requested, and codes
        // 100/101 then hide the loading pane.
        if (!StringUtils2.isEmpty(searchTag)) {
            showLoadingState();
            if (getIntent().getBooleanExtra("search_deeplink", false)) {
                search(searchTag, "hot_search");
            } else {
                EventBus2.getInstance().post(new SearchPredictionTask(suggestPresenter, searchTag));
            }
        }

        if (ListUtils2.isEmpty(searchHistory)) {
            noHistoryView.setVisibility(View.VISIBLE);
        } else {
            noHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the history/suggestion pane, results and no-result pane so that only the loading pane
     * shows.
     */
    public final void showLoadingState() {
        belowResultLayout.setVisibility(View.GONE);
        resultScrollView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to recent searches: clears the keyword list, shows one column titled as history and
     * rebinds a fresh adapter over searchHistory so newly saved entries appear.
     */
    public final void showHistoryState() {
        historyMode = true;
        searchInput.setCursorVisible(true);
        keywords.clear();
        loadingLayout.setVisibility(View.GONE);
        belowResultLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        resultScrollView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        titleView.setText(historyTitle);
        searchInput.setHint(keywordHint);
        verticalDivider.setVisibility(View.GONE);
        keywordLayout.setVisibility(View.GONE);
        noResultTitleView.setVisibility(View.GONE);
        SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(activity, searchHistory);
        titleList.setAdapter(historyAdapter);
        if (ListUtils2.isEmpty(searchHistory)) {
            noHistoryView.setVisibility(View.VISIBLE);
        } else {
            noHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the two-column suggestion view (series and actors with the divider) and puts
     * resultAdapter back in the title column, which showHistoryState had replaced.
     */
    public final void showKeywordState() {
        historyMode = false;
        loadingLayout.setVisibility(View.GONE);
        belowResultLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        resultScrollView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        noHistoryView.setVisibility(View.GONE);
        titleView.setText(seriesTitle);
        verticalDivider.setVisibility(View.VISIBLE);
        keywordLayout.setVisibility(View.VISIBLE);
        titleList.setAdapter(resultAdapter);
    }

    /**
     * Saves the keyword to history, updates the box and tracking, shows loading, and posts the
     * content request whose reply comes back as code 1 or 2.
     */
    public final void search(String keyword, String source) {
        if (searchHistory != null) {
            // Removes every earlier copy; i-- rechecks the index that the removal shifted, so
            // back-to-back duplicates are all caught.
            for (int i = 0; i < searchHistory.size(); i++) {
                if (StringUtils2.isEqual((String) searchHistory.get(i), keyword)) {
                    searchHistory.remove(i);
                    i--;
                }
            }
            // Newest first, capped at five. For example, [a,b,c,d,e] searching c becomes
            // [c,a,b,d,e], and then searching f gives [f,c,a,b,d] with e dropped.
            searchHistory.add(0, keyword);
            while (searchHistory.size() > 5) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            if (!ListUtils2.isEmpty(searchHistory)) {
                JSONObject recordJson = new JSONObject();
                for (int i = 0; i < searchHistory.size(); i++) {
                    // Stored under keys "0", "1", and so on, in list order, which is the order
                    // loadSearchHistory reads them back.
                    JsonUtils2.put(recordJson, StringAndThrowUtils.concatIntString(i, ""), searchHistory.get(i));
                }
                PreferenceStore.putString("sp_search_record", recordJson.toString());
            }
        }

        pendingSearch = true;
        keywords.clear();
        keywords.add(keyword);
        searchInput.setText(keyword);
        // keyword must be non-null, since length() is called on it; the cursor is placed after the
        // last character.
        searchInput.setSelection(keyword.length());
        searchInput.setHint(blankHint);
        searchInput.setCursorVisible(true);
        KeyboardUtils.hideKeyboard(searchInput);
        showLoadingState();

        // The old keyword dimension is dropped before the new first keyword is set, so a stale
        // value never outlives a new search.
        BasicTracker.getGlobalCustomVariables().removeDimension(Dimension.SEARCH_KEYWORD);
        if (!ListUtils2.isEmpty(keywords)) {
            for (String word : keywords) {
            }
            String firstKeyword = keywords.size() >= 1 ? keywords.get(0) : null;
            TrackingDimensions2.setDimensionString(Dimension.SEARCH_KEYWORD, firstKeyword);
        }

        clearButton.setVisibility(View.VISIBLE);

        // An empty source defaults to "input", but a keyword equal to the intent tag always
        // reports "hot_search", even when the caller passed another source.
        if (StringUtils2.isEmpty(source)) {
            source = "input";
        }
        if (StringUtils2.isEqual(keyword, searchTag)) {
            source = "hot_search";
        }

        SearchTracker.searchKeyword = keyword;
        SearchTracker.searchSource = source;

        TrackingDimensions2.createEventFacade().event_searchEngineSearch(Screen.SEARCH);
        // The request address comes from ColorUtils.searchUrl with 1 and the keyword list; the
        // task carries searchPresenter so the reply reaches presenterCallback.
        String requestUrl = ColorUtils.searchUrl(1, keywords);
        EventBus2.getInstance().post(new SearchTask(searchPresenter, requestUrl));
    }

    /**
     * Grid adapter over the activity's microDramas, capped at twelve cells; getItem and getItemId
     * are not used for lookup, since getView reads the list by position.
     */
    public final class MicroDramaAdapter extends BaseAdapter {
        /**
         * Shared across calls; each getView call reassigns it, either to a new holder or to the
         * view's tag, before use.
         */
        public ViewHolder holder;

        @Override
        public final int getCount() {
            if (microDramas != null) {
                return Math.min(microDramas.size(), 12);
            }
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated with the application context and no parent, and its holder is
            // stored as the tag so reused views skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(BaseApplication.instance, R.layout.search_result_item_micro_drama, null);
                holder.cover = (ImageView) convertView.findViewById(R.id.search_shorts_result_item_cover);
                holder.seriesName = (TextView) convertView.findViewById(R.id.search_shorts_result_item_series_name);
                holder.category = (TextView) convertView.findViewById(R.id.search_shorts_result_item_category);
                holder.episodes = (TextView) convertView.findViewById(R.id.search_shorts_result_item_eps);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_viponly);
                holder.itemView = convertView.findViewById(R.id.search_shorts_result_item);
                convertView.setTag(holder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                holder = viewHolder;
            }
            SearchContentResult.Data.MicroDrama drama = microDramas.get(position);
            ImageLoader.display(holder.cover, drama.cover_portrait_image_url);
            holder.seriesName.setText(drama.name);
            holder.category.setText(drama.category_name);
            // Episode text is built from released_product_total, and the badge gets the formatted
            // user level and free time with the vip icon.
            holder.episodes.setText(EpisodeFormatter.format(drama.released_product_total));
            PremiumBadge.show(ValueUtils.formatUserLevel(drama.user_level), ValueUtils.formatFreeTime(drama.free_time), holder.vipIcon);
            // A new click listener is set on each bind, so a recycled cell opens the drama now at
            // that position.
            holder.itemView.setOnClickListener(new MicroDramaClickListener(drama, position));
            return convertView;
        }

        public static final class ViewHolder {
            public ImageView cover;
            public TextView seriesName;
            public TextView category;
            public TextView episodes;
            public ImageView vipIcon;
            public View itemView;
        }
    }

    /**
     * Returns the trimmed box text, or an empty string before the view is bound.
     */
    public final String getKeyword() {
        if (searchInput == null || searchInput.getText() == null) {
            return "";
        }
        return searchInput.getText().toString().trim();
    }

    /**
     * Rebuilds the history from the JSON object under "sp_search_record", reading keys "0", "1",
     * and so on until the first empty value. For example, {"0":"a","1":"b"} gives [a,b]. Any
     * JSONException, from text that is not a JSON object or a missing key, discards everything
     * parsed so far and leaves an empty list, so searchHistory is never null afterwards.
     */
    public final void loadSearchHistory() {
        String historyRaw = PreferenceStore.getString("sp_search_record", "");
        ArrayList<String> entries;
        if (historyRaw == null) {
            entries = new ArrayList();
        } else {
            entries = new ArrayList();
            try {
                JSONObject recordJson = new JSONObject(historyRaw);
                for (int i = 0; i < recordJson.length(); i++) {
                    String item = recordJson.getString("" + i);
                    if (StringUtils2.isEmpty(item)) {
                        break;
                    }
                    entries.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                entries = new ArrayList();
            }
        }

        searchHistory = entries;
    }

    @Override
    public final void onDestroy() {
        // Removes only the pending callbacks and messages on the shared main handler whose token
        // is this screen.
        BaseApplication.mainHandler.removeCallbacksAndMessages(this);
        super.onDestroy();
        // Pairs with the register in init, so the bus stops delivering recommendation events to
        // this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views; it handles only events named "search" that
     * carry a HomeRecommend with data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationResult(NamedValue event) {
        HomeRecommend.Data feed;
        if ("search".equals(event.name)
                && event.value != null
                && (feed = ((HomeRecommend) event.value).data) != null) {
            List<HomePageInfo.HomePageProgram.Grid> grid = feed.grid;
            if (!ListUtils2.isEmpty(grid)) {
                // The shared TrendingRepository is refreshed before both trending views are shown;
                // an empty grid leaves them untouched.
                TrendingRepository.INSTANCE.refreshData(grid);
                bottomTrendingView.show();
                noResultTrendingView.show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume, so the screen name is restored after returning from a show-all
        // screen.
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.SEARCH.getValue());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_deleteleft:
                // Clearing empties the box, reloads history from preferences so entries saved by
                // search() show, reopens the keyboard and goes to history state; the clear icon
                // stays hidden until the next search.
                searchInput.setVisibility(View.VISIBLE);
                searchInput.setText(null);
                searchInput.setHint(blankHint);
                keywords.clear();
                loadSearchHistory();
                KeyboardUtils.inputMethodManager.showSoftInput(searchInput, 0);
                showHistoryState();
                clearButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_search:
                searchInput.requestFocus();
                KeyboardUtils.inputMethodManager.showSoftInput(searchInput, 0);
                break;
            case R.id.movie_showall_ll:
                // Show-all type codes are 0 for movies, 1 for series, 2 for products and 3 for
                // micro dramas; each passes the current keyword list and a section title.
                showAllIntent = new Intent(activity, SearchShowAllActivity.class);
                showAllIntent.putExtra("type", 0);
                showAllIntent.putExtra("tagList", keywords);
                showAllIntent.putExtra("title", movieTitle);
                ResourceUtils.startActivity(showAllIntent);
                break;
            case R.id.product_showall_ll:
                showAllIntent = new Intent(activity, SearchShowAllActivity.class);
                showAllIntent.putExtra("type", 2);
                showAllIntent.putExtra("tagList", keywords);
                showAllIntent.putExtra("title", episodesTitle);
                ResourceUtils.startActivity(showAllIntent);
                break;
            case R.id.search_close:
                // The keyboard is hidden before finish() so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(searchRoot);
                finish();
                TrackingDimensions2.createEventFacade().event_1viu_search_menu_close_click();
                break;
            case R.id.series_showall_ll:
                showAllIntent = new Intent(activity, SearchShowAllActivity.class);
                showAllIntent.putExtra("type", 1);
                showAllIntent.putExtra("tagList", keywords);
                showAllIntent.putExtra("title", seriesTitle);
                ResourceUtils.startActivity(showAllIntent);
                break;
            case R.id.short_showall_ll:
                showAllIntent = new Intent(activity, SearchShowAllActivity.class);
                showAllIntent.putExtra("type", 3);
                showAllIntent.putExtra("tagList", keywords);
                showAllIntent.putExtra("title", ResourceUtils.getString(R.string.bottom_nav_button_micro_drama));
                ResourceUtils.startActivity(showAllIntent);
                break;
            default:
                break;
        }
    }
}
