/*
 * Shows the movies and series for one tag in two tabbed lists, driven by a TagPresenter that this
 * activity creates and serves as the view for. init reads the tag id, type, curated flag and
 * keyword from intent extras, builds the tabs, lists and ad headers, and requests the first page
 * of tag videos. Results come back through the TagView callbacks. In those callbacks a type of 11
 * means the movie list, and in the append and ad callbacks any other value means the series list.
 * The title is always resolved by updateTitle. Back and close share one path that logs a
 * "tag_back_btn" event, sets the session state and finishes.
 */
package com.gallelio.pad.ui.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.TagPageInfo;
import com.dratatix.tv.lib.view.auto.tag.PadTagSeriesView;
import com.dratatix.tv.lib.view.auto.tag.TagMovieView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.AppVersion;
import unnamed.BaseApplication;
import unnamed.BuilderFormatter;
import unnamed.ExploringClickListener;
import unnamed.MessageHandler;
import unnamed.MovieLoadMoreListener;
import unnamed.ResourceUtils;
import unnamed.SeriesLoadMoreListener;
import unnamed.SessionStore;
import unnamed.StringUtils2;
import unnamed.TagPresenter;
import unnamed.TagVideoRequest;
import unnamed.TagView;
import unnamed.TrackingDimensions2;

public class TagActivity extends AppBaseActivity implements View.OnClickListener, TagView {

    public static final int DEFAULT_VALUE;
    public int tagId;
    public String tagName = "";
    public boolean curated;
    public String keyword;
    public TextView seriesTab;
    public TextView movieTab;
    public View movieLine;
    public View seriesLine;
    public LinearLayout waitLayout;
    public TextView noResultText;
    public TextView exploringText;
    public ViewGroup thumbLayout;
    public LinearLayout movieAdHeader;
    public LinearLayout seriesAdHeader;
    public TagMovieView movieView;
    public PadTagSeriesView seriesView;

    public TagPresenter presenter;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void init() {
        finishActivity(TagActivity.class);

        setContentView(R.layout.activity_tag);

        // All three page counters start at 1, and the handler holds the presenter only weakly.
        TagPresenter tagPresenter = new TagPresenter(0);
        tagPresenter.page = 1;
        tagPresenter.moviePage = 1;
        tagPresenter.seriesPage = 1;
        tagPresenter.handler = new MessageHandler.WeakMessageHandler(tagPresenter);
        presenter = tagPresenter;
        tagPresenter.attachView(this);
        // attachView keeps the view behind a weak reference. Its referent is copied into
        // presenter.view here so later calls such as presenter.view.showContent() can use it
        // directly.
        tagPresenter.view = (TagView) ((WeakReference) tagPresenter.viewReference).get();

        // This is -1 when the extra is missing, and the first-page request below is then skipped.
        tagId = getIntent().getIntExtra("tag_id", -1);
        String tagType = getIntent().getStringExtra("tag_type");
        curated = getIntent().getBooleanExtra("tag_curated_playlist", false);
        keyword = getIntent().getStringExtra("tag_keyword");

        // The title is resolved before the tracking dimension is set, so the dimension receives
        // the resolved name rather than the empty default.
        updateTitle(false);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_TAG, tagName);
        ((TextView) findViewById(R.id.tv_title)).setText(tagName);
        if (curated) {
            // On this path updateTitle has already set tagName to the curated title, so the label
            // is that title, "::" and the id (for example "Title::42").
            String eventLabel = tagName + "::" + tagId;
            TrackingDimensions2.createEventFacade().event_tag_curated(Screen.TAG_PAGE, eventLabel);
        }

        if (getIntent().hasExtra("AMAURL")) {
            // The deeplink UTM data is logged only when the "AMAURL" extra is present.
            AnalyticsEvents.logDeeplinkUtm(getIntent().getStringExtra("AMAURL"));
        }

        findViewById(R.id.btn_close).setOnClickListener(this);
        waitLayout = (LinearLayout) findViewById(R.id.ll_wait);
        noResultText = (TextView) findViewById(R.id.tv_no_result);
        exploringText = (TextView) findViewById(R.id.tv_exploring_content);
        exploringText.setOnClickListener(new ExploringClickListener());
        thumbLayout = (ViewGroup) findViewById(R.id.layout_thumb);

        movieTab = (TextView) findViewById(R.id.tv_movie);
        seriesTab = (TextView) findViewById(R.id.tv_series);
        movieTab.setOnClickListener(this);
        seriesTab.setOnClickListener(this);
        movieLine = findViewById(R.id.btn_movie_line);
        seriesLine = findViewById(R.id.btn_series_line);

        seriesAdHeader = (LinearLayout) ResourceUtils.inflate(R.layout.tag_ad_header);
        seriesView = (PadTagSeriesView) findViewById(R.id.tag_series_view);
        // The ad headers are inflated in every case but attached only for non-curated tags.
        // addAdView still adds views into a header that is not attached.
        if (!curated) {
            seriesView.addHeaderView(seriesAdHeader);
        }
        seriesView.setOnLoadMoreListener(new SeriesLoadMoreListener(this));

        movieAdHeader = (LinearLayout) ResourceUtils.inflate(R.layout.tag_ad_header);
        movieView = (TagMovieView) findViewById(R.id.tag_movie_view);
        if (!curated) {
            movieView.addHeaderView(movieAdHeader);
        }
        movieView.setOnLoadMoreListener(new MovieLoadMoreListener(this));

        // The intent values are copied into the presenter, and the page is reset to 1 before the
        // request.
        presenter.tagId = tagId;
        presenter.tagType = tagType;
        presenter.curated = curated;
        presenter.page = 1;
        // Despite its name, showContent makes the wait layout visible and hides the no-result
        // texts while the first page loads.
        presenter.view.showContent();
        // Request the first page (10 items) only when the tag type and id are known
        if (!StringUtils2.isEmpty(presenter.tagType)) {
            int presenterTagId = presenter.tagId;
            if (presenterTagId != -1) {
                // The request is built on the presenter's handler, so the response reaches the
                // presenter and not this activity.
                TagVideoRequest request = new TagVideoRequest(presenter.handler);
                request.requestTagVideos(presenterTagId, presenter.page, 10, presenter.tagType);
            }
        }

        AnalyticsHelper.fetchOthersRecommendations();
    }

    @Override
    public final void onBackPressed() {
        // The back key takes the same logging and exit path as the close button.
        trackBackAndExit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // Closing logs the back event and finishes, just as the back key does.
                trackBackAndExit();
                break;
            case R.id.tv_movie:
                selectMovieTab();
                break;
            case R.id.tv_series:
                selectSeriesTab();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.TAG_PAGE.getValue());
        TrackingDimensions2.createEventFacade().screen_searchTag();
        ViuFirebaseAnalyticsScreenView.Tag tag = new ViuFirebaseAnalyticsScreenView.Tag();
        // The + "" turns the int into a string and turns a null tagName into the text "null".
        tag.setTag_id(tagId + "");
        tag.setTag_name(tagName + "");
        AnalyticsLogging.logAnalyticsEvent(tag);
    }

    public final void trackBackAndExit() {
        // The map carries the tag, the platform, the area and country from AppSettings, the
        // package name and the version name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tag_id", tagId);
        map.put("tag_name", tagName);
        map.put("platform", "Android");
        map.put("area_id", AppSettings.INSTANCE.area);
        map.put("country_code", AppSettings.INSTANCE.countryCode);
        map.put("app_id", BaseApplication.instance.getPackageName());
        map.put("app_version", AppVersion.getVersionName());
        AnalyticsLogger.logEvent("tag_back_btn", map);

        // The session state is set to "RESUME" before the activity finishes.
        SessionStore.state = "RESUME";

        finish();
    }

    public final void updateTitle(boolean force) {
        // The title is chosen in priority order: the not-available title when forced, then the
        // curated title, then a non-empty keyword, then the "tag_name" extra. That last value is
        // null when the extra is absent.
        if (force) {
            tagName = ResourceUtils.str(R.string.curated_page_title_when_tag_page_is_not_available);
        } else if (curated) {
            tagName = ResourceUtils.str(R.string.curated_page_title);
        } else {
            if (!StringUtils2.isEmpty(keyword)) {
                tagName = keyword;
            } else {
                tagName = getIntent().getStringExtra("tag_name");
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(tagName);
    }

    // ///////////////////////////////////////////////////////////////////////
    // -> View Utilities
    // ///////////////////////////////////////////////////////////////////////
    public final void selectSeriesTab() {
        // The selected tab text turns yellow and its list becomes visible. The other list is GONE,
        // while the other underline is only INVISIBLE, so it keeps its space.
        seriesTab.setTextColor(ResourceUtils.color(R.color.viu_yellow));
        movieTab.setTextColor(ResourceUtils.color(R.color.viu_white));
        seriesView.setVisibility(View.VISIBLE);
        movieView.setVisibility(View.GONE);
        movieLine.setVisibility(View.INVISIBLE);
        seriesLine.setVisibility(View.VISIBLE);
    }

    public final void selectMovieTab() {
        movieTab.setTextColor(ResourceUtils.color(R.color.viu_yellow));
        seriesTab.setTextColor(ResourceUtils.color(R.color.viu_white));
        seriesView.setVisibility(View.GONE);
        movieView.setVisibility(View.VISIBLE);
        movieLine.setVisibility(View.VISIBLE);
        seriesLine.setVisibility(View.INVISIBLE);
    }

    // ///////////////////////////////////////////////////////////////////////
    // -> View Interface
    // ///////////////////////////////////////////////////////////////////////
    @Override
    public final void addAdView(Message msg) {
        // msg.obj must be a View. arg2 11 puts it in the movie header, and any other value in the
        // series header.
        View adView = (View) msg.obj;
        if (msg.arg2 == 11) {
            movieAdHeader.addView(adView);
        } else {
            seriesAdHeader.addView(adView);
        }
    }

    @Override
    public final void appendEmpty(int type) {
        if (type == 11) {
            // An empty page is passed on as null rather than as an empty list.
            movieView.refreshAdd(null);
        } else {
            seriesView.refreshAdd(null);
        }
    }

    @Override
    public final void appendProducts(int type, List<TagPageInfo.Data.TagProduct> data) {
        if (type == 11) {
            movieView.refreshAdd(data);
        } else {
            seriesView.refreshAdd(data);
        }
    }

    @Override
    public final void hideAll() {
        waitLayout.setVisibility(View.GONE);
        noResultText.setVisibility(View.GONE);
        exploringText.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        waitLayout.setVisibility(View.VISIBLE);
        noResultText.setVisibility(View.GONE);
        exploringText.setVisibility(View.GONE);
    }

    @Override
    public final void showNoResult() {
        // The no-result state also hides the thumb layout and forces the not-available title.
        waitLayout.setVisibility(View.GONE);
        noResultText.setVisibility(View.VISIBLE);
        exploringText.setVisibility(View.VISIBLE);
        thumbLayout.setVisibility(View.GONE);

        updateTitle(true);
    }

    @Override
    public final void showTagData(List<TagPageInfo.Data.TagProduct> movieData, List<TagPageInfo.Data.TagProduct> seriesData, int type, String tagName) {
        // A non-empty name from the response replaces the keyword. updateTitle prefers that
        // keyword only when the tag is not curated, so a curated page keeps its curated title.
        if (!StringUtils2.isEmpty(tagName)) {
            this.keyword = tagName;
        }
        updateTitle(false);

        // Type 11 fills only the movie list and 12 only the series list, both with the thumb
        // layout hidden. Type 10 fills both lists, selects the movie tab and shows the thumb
        // layout. Any other value changes nothing past the title.
        switch (type) {
            case 11:
                selectMovieTab();
                movieView.refresh(movieData, BuilderFormatter.format(tagId, "", new StringBuilder()), this.tagName);
                thumbLayout.setVisibility(View.GONE);
                break;
            case 12:
                selectSeriesTab();
                seriesView.refresh(seriesData, BuilderFormatter.format(tagId, "", new StringBuilder()), this.tagName);
                thumbLayout.setVisibility(View.GONE);
                break;
            case 10:
                selectMovieTab();
                seriesView.refresh(seriesData, BuilderFormatter.format(tagId, "", new StringBuilder()), this.tagName);
                movieView.refresh(movieData, BuilderFormatter.format(tagId, "", new StringBuilder()), this.tagName);
                thumbLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
