/*
 * Shows one paged list of search results for a single content type. init reads the tag list, the
 * type and the title from the launching intent. initView shows the one list view that matches the
 * type, adds the shared ad header to it and asks ContentLoader for page 1, and each load-more asks
 * for the next page. Replies come back through handler as 207 with a result or 208 on failure;
 * handleMessage fills or extends the active list, adds an ad to the header when a fresh page has
 * items, and reports the result count to tracking. Only the view for searchType is assigned, so
 * the other three stay null.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.SearchContentResult;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.autolistview.SearchMovieView;
import com.gallelio.pad.ui.view.autolistview.SearchProductAutoView;
import com.gallelio.pad.ui.view.autolistview.SearchSeriesAutoView;
import com.gallelio.pad.ui.view.autolistview.SearchShortView;

import java.util.List;

import unnamed.AdConfigCache;
import unnamed.AnalyticsHelper;
import unnamed.AppBaseActivity;
import unnamed.CloseClickListener;
import unnamed.ContentLoader;
import unnamed.InsetsApplyListener;
import unnamed.ListUtils2;
import unnamed.LoadMoreListView;
import unnamed.MessageHandler;
import unnamed.ScrollListener;
import unnamed.SearchResultHolder;
import unnamed.TrackingDimensions2;
import androidx.core.view.ViewCompat;
import unnamed.ResourceUtils;

/**
 * Title:SearchShowAllActivity
 */

public class SearchShowAllActivity extends AppBaseActivity {


    public static final int NONE = 0;
    /**
     * init first reads the "tag_name" extra and then replaces it with the "title" extra, which is
     * the value the title bar shows.
     */
    public String title;

    /**
     * Starts at 1 and only ever goes up, once before each load-more request; nothing in this class
     * resets it or lowers it after a failed page.
     */
    public int pageNumber = 1;

    /**
     * 0 is movies, 1 series, 2 products and 3 short series; it falls back to 0 when the extra is
     * missing, and it picks both the wired view and the result field that is read.
     */
    public int searchType;
    /**
     * Unchecked cast of the serializable extra; it is null when the extra is absent and goes to
     * ContentLoader unchanged.
     */
    public List<String> tagList;

    /**
     * Exactly one of these four views is assigned, chosen by searchType; handleMessage uses only
     * that one.
     */
    public SearchMovieView movieView;

    public SearchShortView shortView;

    public SearchSeriesAutoView seriesView;

    public SearchProductAutoView productView;

    public TextView noResultView;

    public LinearLayout waitLayout;

    /**
     * Inflated once and added as header to the active list; each fresh first-page result with
     * items adds another ad frame to it.
     */
    public LinearLayout adContainer;

    /**
     * Receives 207 and 208 from every ContentLoader this screen creates.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    @Override
    public final void init() {
        finishActivity(SearchShowAllActivity.class);

        title = getIntent().getStringExtra("tag_name");

        Intent intent = getIntent();
        tagList = (List<String>) intent.getSerializableExtra("tagList");
        searchType = intent.getIntExtra("type",0);
        title = intent.getStringExtra("title");

        AnalyticsHelper.fetchRecommendations("search", "");

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_search_showall);

        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText(title);
        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        adContainer = (LinearLayout) ResourceUtils.inflate(R.layout.tag_ad_header);

        waitLayout = findViewById(R.id.ll_wait);
        noResultView = findViewById(R.id.tv_no_result);

        ContentLoader loader = new ContentLoader(handler);
        // The load starts before the switch below assigns the view; handleMessage needs that view
        // to be set by the time the reply arrives.
        loader.load(pageNumber,searchType,tagList);

        // Each case gives its view a page size of 18, the insets listeners, visibility, the ad
        // header and a load-more listener; any other type value leaves every list hidden and null.
        switch (searchType){
            case 0: //电影
                movieView = findViewById(R.id.alv_movie);
                movieView.setPageSize(18);
                disableOverscroll(movieView);
                movieView.setVisibility(View.VISIBLE);
                movieView.addHeaderView(adContainer); // 增加顶部 Ad
                movieView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Incremented before loading, so the first load-more asks for page 2.
                        pageNumber += 1;
                        ContentLoader loader = new ContentLoader(handler);
                        loader.load(pageNumber,searchType,tagList);
                    }
                });
                break;
            case 1:
                seriesView = findViewById(R.id.alv_serise);
                seriesView.setPageSize(18);
                disableOverscroll(seriesView);
                seriesView.setVisibility(View.VISIBLE);
                seriesView.addHeaderView(adContainer); // 增加顶部 Ad
                seriesView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        pageNumber += 1;
                        ContentLoader loader = new ContentLoader(handler);
                        loader.load(pageNumber,searchType,tagList);
                    }
                });
                break;
            case 2:
                productView = findViewById(R.id.alv_product);
                productView.setPageSize(18);
                disableOverscroll(productView);
                productView.setVisibility(View.VISIBLE);
                productView.addHeaderView(adContainer); // 增加顶部 Ad
                productView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        pageNumber += 1;
                        ContentLoader loader = new ContentLoader(handler);
                        loader.load(pageNumber,searchType,tagList);
                    }
                });
                break;
            case 3: //ShortSeries
                shortView = findViewById(R.id.alv_short);
                shortView.setPageSize(18);
                disableOverscroll(shortView);
                shortView.setVisibility(View.VISIBLE);
                shortView.addHeaderView(adContainer); // 增加顶部 Ad
                shortView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        pageNumber += 1;
                        ContentLoader loader = new ContentLoader(handler);
                        loader.load(pageNumber,searchType,tagList);
                    }
                });
                break;

        }


    }//----init----view----end---


    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 207: // search result loaded
                // Both the spinner and the empty text are hidden first; the empty text comes back
                // only when a fresh page has no items.
                waitLayout.setVisibility(View.GONE);
                noResultView.setVisibility(View.GONE);
                int resultSize = 0;
                // An arg1 of 1 marks a fresh result that replaces the list; any other value
                // appends a further page.
                int more = msg.arg1;
                SearchResultHolder holder = (SearchResultHolder) msg.obj;
                if(null != holder) {
                    SearchContentResult result = holder.result;

                    switch (searchType) {
                        case 0://---------做电影部分---------

                            List data = null;
                            // result.data can be null, in which case the list stays null and a
                            // fresh page shows the empty text.
                            if(null != result.data)
                            {
                                data = result.data.movie;
                            }
                            if (more == 1) {
                                if (ListUtils2.hasItems(data)) {

                                    // The movie ad frame is built and added only when a fresh page
                                    // has items.
                                    AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_SEARCH_MOVIE"), "SearchShowAll", AdConfigCache.getAdSizes("AD_SEARCH_MOVIE"));
                                    adContainer.addView(adFrameLayout);
                                    // Movies are refilled by hand: clear, add all, record the
                                    // count, notify the adapter, then scroll back to the top.
                                    movieView.items.clear();
                                    if (ListUtils2.hasItems(data)) {
                                        movieView.items.addAll(data);
                                        movieView.setResultSize(data.size());
                                    } else {
                                        movieView.setResultSize(0);
                                    }
                                    movieView.adapter.notifyDataSetChanged();
                                    movieView.setSelection(0);
                                } else {
                                    noResultView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later movie pages are passed as they are, null included, to
                                // addItems.
                                movieView.addItems(data);
                            }

                            // resultSize counts only this page, not the running total: a second
                            // page of 18 items reports 18.
                            if ((data != null)) {
                                resultSize = data.size();
                            }
                            break;
                        case 1://---------做 Series 部分--------------
                            List series = null;
                            if(null != result.data)
                            {
                                series = result.data.series;
                            }
                            if (more == 1) {
                                if (ListUtils2.hasItems(series)) {

                                    AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_SEARCH_SERIES"), "SearchShowAll", AdConfigCache.getAdSizes("AD_SEARCH_SERIES"));
                                    adContainer.addView(adFrameLayout);
                                    // Series and products use the view's own setItems for a fresh
                                    // page and appendItems for later ones.
                                    seriesView.setItems(series);
                                } else {
                                    noResultView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                seriesView.appendItems(series);
                            }

                            if ((series != null)) {
                                resultSize = series.size();
                            }
                            break;
                        case 2://---------做 Product 部分-------------
                            List product = null;
                            if(null != result.data)
                            {
                                product = result.data.product;
                            }
                            if (more == 1) {
                                if (ListUtils2.hasItems(product)) {

                                    AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_SEARCH_PRODUCT"), "SearchShowAll", AdConfigCache.getAdSizes("AD_SEARCH_PRODUCT"));
                                    adContainer.addView(adFrameLayout);
                                    productView.setItems(product);
                                } else {
                                    noResultView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                productView.appendItems(product);
                            }

                            if ((product != null)) {
                                resultSize = product.size();
                            }
                            break;
                        case 3://---------做 shortSeries 部分--------
                            List shortSeries = null;
                            if(null != result.data)
                            {
                                shortSeries = result.data.micro_drama;
                            }
                            if (more == 1) {
                                if (ListUtils2.hasItems(shortSeries)) {

                                    // Short series use their own ad unit and the same manual
                                    // refill as movies.
                                    AdFrameLayout adFrameLayout = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_MD_SEARCH_SERIES"), "SearchShowAll", AdConfigCache.getAdSizes("AD_MD_SEARCH_SERIES"));
                                    adContainer.addView(adFrameLayout);
                                    shortView.items.clear();
                                    if (ListUtils2.hasItems(shortSeries)) {
                                        shortView.items.addAll(shortSeries);
                                        shortView.setResultSize(shortSeries.size());
                                    } else {
                                        shortView.setResultSize(0);
                                    }
                                    shortView.adapter.notifyDataSetChanged();
                                    shortView.setSelection(0);
                                } else {
                                    noResultView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later short-series pages go through setItems, not an append
                                // call.
                                shortView.setItems(shortSeries);
                            }

                            if ((shortSeries != null)) {
                                resultSize = shortSeries.size();
                            }
                            break;
                    }
                    // The count stays 0 when the list was null or the type matched no case, and it
                    // is set before the search-loaded event fires.
                    TrackingDimensions2.setDimensionInt(Dimension.SEARCH_RESULTS_FOUND, resultSize);
                    TrackingDimensions2.createEventFacade().event_searchEngineSearchResultLoaded(Screen.SEARCH);
                } else if (more == 1) {
                    // A null holder shows the empty text only for a fresh page; on later pages
                    // nothing changes.
                    noResultView.setVisibility(View.VISIBLE);
                }

                break;
            case 208: // search failed
                // A failed fresh page ends the spinner and shows the empty text; a failed later
                // page passes null to the active view's add or set method.
                if (msg.arg1 == 1) {
                    waitLayout.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    switch (searchType) {
                        case 0:
                            movieView.addItems(null);
                            break;
                        case 1:
                            seriesView.appendItems(null);
                            break;
                        case 2:
                            productView.appendItems(null);
                            break;
                        case 3:
                            shortView.setItems(null);
                            break;
                    }
                }

                break;
        }

    }//----------handleMessage---end----

    public static void disableOverscroll(ViewGroup container) {
        // installs a global layout listener and a window insets listener on the container
        container.getViewTreeObserver().addOnGlobalLayoutListener(new InsetsApplyListener(container));
        // Both listeners are added for each list in initView and are not removed anywhere in this
        // class.
        ScrollListener insetsListener = new ScrollListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(container, insetsListener);
    }
}
