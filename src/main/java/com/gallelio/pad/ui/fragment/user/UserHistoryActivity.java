/*
 * Shows the user's watch history in up to three tabs (movies, series and micro dramas), with an
 * edit mode for picking entries and deleting them. initView binds the views, builds six adapters
 * and posts a UserHistoryLoader that carries a HistoryPresenter; handleMessage then receives
 * message codes 0 to 3. On code 0 it stores the three lists, picks a tab and points currentList at
 * that tab's list. Every adapter reads currentList, so changing tabs means setting currentList and
 * then setting an adapter again. Edit mode swaps in the edit adapters, which mark rows from the
 * shared selectedFlags array; after a successful delete, handleMessage drops the flagged rows from
 * currentList and from the tab's own list. The chosen tab is kept in the static CollectionState,
 * so later loads reopen it.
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
import dagger.hilt.EntryPoints;

import com.dratatix.tv.lib.domain.User.UserHistoryInfo;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.UserCenterProductListView;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.CollectionState;
import unnamed.ContinueWatchRepository;
import unnamed.CoroutineBuilders;
import unnamed.DeleteSelectedClickListener;
import unnamed.EpisodeFormatter;
import unnamed.ErrorCodeRegistry;
import unnamed.EventBus2;
import unnamed.HistoryFetchTask;
import unnamed.HistoryPresenter;
import unnamed.HolderSource;
import unnamed.NetworkApiRepository;
import unnamed.ImageLoader;
import unnamed.ListUtils2;
import unnamed.MessageHandler;
import unnamed.MovieItemClickListener;
import unnamed.PremiumBadge;
import unnamed.ProductItemHolder;
import unnamed.ResourceUtils;
import unnamed.ScrollListener;
import unnamed.SeriesItemClickListener;
import unnamed.StringKeyedCache;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.UserHistoryItemClickListener;
import unnamed.UserHistoryLoader;

/**
 * Serves as the click listener for the back, edit, cancel and three tab views; the delete button
 * gets its own DeleteSelectedClickListener, so onClick has no case for it.
 */
public class UserHistoryActivity extends AppBaseActivity implements View.OnClickListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * True while an edit adapter is showing. While it is set, tab clicks are ignored and back
     * leaves edit mode instead of closing the screen.
     */
    public boolean editing;

    public ProgressBar progressBar;
    public TextView emptyText;
    public UserCenterProductListView productListView;
    public GridView movieGrid;
    public View backButton;
    public View editButton;
    public View deleteButton;
    public View cancelButton;

    public View movieLine;
    public View seriesLine;
    public MovieAdapter movieAdapter;
    public MovieEditAdapter movieEditAdapter;
    public SeriesAdapter seriesAdapter;
    public SeriesEditAdapter seriesEditAdapter;
    public TextView movieText;
    public TextView seriesText;
    public TextView shortsText;
    public MicroDramaAdapter microDramaAdapter;
    public MicroDramaEditAdapter microDramaEditAdapter;
    public View microDramaLine;
    public GridView microDramaGridView;
    public HistoryPresenter historyPresenter;
    /**
     * Screen width in pixels, taken from BaseApplication.getScreenSize()[0] in initView; the
     * series adapters use it to size their thumbnails.
     */
    public int screenWidth;
    /**
     * Rows for the movie tab from the last load, shortened in place of the old list after a movie
     * delete.
     */
    public List<UserHistoryInfo.Series> movieList;
    /**
     * Rows for the series tab, filled from UserHistoryInfo.tv.
     */
    public List<UserHistoryInfo.Series> tvList;
    /**
     * Rows for the micro drama tab, filled from UserHistoryInfo.micro_drama.
     */
    public List<UserHistoryInfo.Series> microDramaList;
    /**
     * The list every adapter reads. It refers to the same object as movieList, tvList or
     * microDramaList for the selected tab, or is null after handleMessage gets code 1 or before
     * any load.
     */
    public List<UserHistoryInfo.Series> currentList;
    public ArrayList pendingList;
    /**
     * Rows kept by the last successful delete; it becomes both currentList and the selected tab's
     * own list.
     */
    public ArrayList remainingList;

    /**
     * One flag per row position in edit mode, cleared each time edit mode starts. Its 20 slots
     * match the 20-row cap in the edit adapters' getCount, so every position those adapters bind
     * indexes inside the array.
     */
    public final boolean[] selectedFlags = new boolean[20];
    /**
     * After construction and after any select*Tab call, exactly one of movieSelected,
     * seriesSelected and microDramaSelected is true; the movie tab is the starting choice.
     */
    public boolean movieSelected = true;

    /**
     * Message handler built around this activity and handed to HistoryPresenter in initView.
     */
    public final MessageHandler.WeakMessageHandler historyListener = new MessageHandler.WeakMessageHandler(this);
    public boolean microDramaSelected = false;
    /**
     * Read once when the activity object is created. It decides whether the shorts tab is shown
     * and forces the movie tab on a first load.
     */
    public final boolean microDramaEnabled = BaseApplication.hasMicroDrama;
    public boolean seriesSelected = false;
    public View microDramaLayout;

    /**
     * Scans selectedFlags and returns true at the first set flag, false when none is set; for
     * example flags starting false, true return true at index 1.
     */
    public final boolean hasSelection() {
        try {
            boolean[] flags = this.selectedFlags;
            int length = flags.length;

            for (int index = 0; index < length; ++index) {
                boolean selected = flags[index];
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
     * Leaves edit mode and shows the selected tab's normal adapter, or the no-result message when
     * currentList is null or empty. It also sets CollectionState.isClickedHistoryList, so from
     * then on handleMessage restores the recorded tab instead of choosing one from the data.
     */
    public final void refreshList() {
        this.backButton.setVisibility(View.VISIBLE);
        this.editButton.setVisibility(View.VISIBLE);
        this.deleteButton.setVisibility(View.GONE);
        this.cancelButton.setVisibility(View.GONE);
        this.editing = false;
        if (!CollectionState.isClickedHistoryList) {
            CollectionState.isClickedHistoryList = true;
        }

        List<UserHistoryInfo.Series> currentList = this.currentList;
        if (currentList != null && !currentList.isEmpty()) {
            // Full opacity marks the edit button as usable; with no rows it is dimmed to 0.5, and
            // onClick then ignores edit presses.
            this.editButton.setAlpha(1.0F);
            this.emptyText.setVisibility(View.GONE);
            // Only the list view for the selected tab is shown. Its normal adapter is set again so
            // it re-reads currentList, and a new item click listener is attached each time.
            if (this.movieSelected) {
                this.movieGrid.setVisibility(View.VISIBLE);
                this.productListView.setVisibility(View.GONE);
                this.microDramaGridView.setVisibility(View.GONE);
                this.movieGrid.setAdapter(this.movieAdapter);
                this.movieGrid.setOnItemClickListener(new MovieItemClickListener(this));
            } else if (seriesSelected) {
                this.movieGrid.setVisibility(View.GONE);
                this.productListView.setVisibility(View.VISIBLE);
                this.microDramaGridView.setVisibility(View.GONE);
                this.productListView.setAdapter(this.seriesAdapter);
                this.productListView.setOnItemClickListener(new SeriesItemClickListener(this));
            } else {
                this.movieGrid.setVisibility(View.GONE);
                this.productListView.setVisibility(View.GONE);
                this.microDramaGridView.setVisibility(View.VISIBLE);
                this.microDramaGridView.setAdapter(this.microDramaAdapter);
                this.microDramaGridView.setOnItemClickListener(new UserHistoryItemClickListener(this));
            }
        } else {
            // The empty state hides all three list views, so no stale rows from another tab stay
            // on screen.
            this.editButton.setAlpha(0.5F);
            this.emptyText.setText(ResourceUtils.getString(R.string.user_center_menu_history_noresult));
            this.emptyText.setVisibility(View.VISIBLE);
            this.movieGrid.setVisibility(View.GONE);
            this.productListView.setVisibility(View.GONE);
            this.microDramaGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the shorts label and underline, resets the other two, updates the three selection
     * flags and records SHORTS as the last tab. It leaves currentList alone; callers assign it
     * afterwards.
     */
    public final void selectMicroDramaTab() {
        this.movieText.setTextColor(ResourceUtils.getColor(R.color.text_color));
        this.seriesText.setTextColor(ResourceUtils.getColor(R.color.text_color));
        this.shortsText.setTextColor(ResourceUtils.getColor(R.color.tag_color));
        this.movieLine.setVisibility(View.INVISIBLE);
        this.seriesLine.setVisibility(View.INVISIBLE);
        this.microDramaLine.setVisibility(View.VISIBLE);
        this.movieSelected = false;
        this.seriesSelected = false;
        this.microDramaSelected = true;
        // Any value other than MOVIE or SERIES makes handleMessage reopen this tab, so SHORTS
        // works through that fallback.
        CollectionState.historyLastSelection = "SHORTS";
    }

    /**
     * Same pattern as selectMicroDramaTab for the movie tab; the recorded MOVIE value is matched
     * exactly in handleMessage.
     */
    public final void selectMovieTab() {
        this.movieText.setTextColor(ResourceUtils.getColor(R.color.tag_color));
        this.seriesText.setTextColor(ResourceUtils.getColor(R.color.text_color));
        this.shortsText.setTextColor(ResourceUtils.getColor(R.color.text_color));
        this.movieLine.setVisibility(View.VISIBLE);
        this.seriesLine.setVisibility(View.INVISIBLE);
        this.microDramaLine.setVisibility(View.INVISIBLE);
        this.movieSelected = true;
        this.seriesSelected = false;
        this.microDramaSelected = false;
        CollectionState.historyLastSelection = "MOVIE";
    }

    /**
     * Same pattern for the series tab; the recorded SERIES value is matched exactly in
     * handleMessage.
     */
    public final void selectSeriesTab() {
        this.movieText.setTextColor(ResourceUtils.getColor(R.color.text_color));
        this.seriesText.setTextColor(ResourceUtils.getColor(R.color.tag_color));
        this.shortsText.setTextColor(ResourceUtils.getColor(R.color.text_color));
        this.movieLine.setVisibility(View.INVISIBLE);
        this.seriesLine.setVisibility(View.VISIBLE);
        this.microDramaLine.setVisibility(View.INVISIBLE);
        this.movieSelected = false;
        this.seriesSelected = true;
        this.microDramaSelected = false;
        CollectionState.historyLastSelection = "SERIES";
    }

    /**
     * Code 0 carries a UserHistoryInfo with the three lists, code 1 clears the list and shows the
     * empty state, code 2 follows a successful delete and code 3 only shows a failure toast; other
     * codes are ignored.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The cast assumes message.obj is a UserHistoryInfo whenever what is 0.
                UserHistoryInfo historyInfo = (UserHistoryInfo) message.obj;
                this.movieList = historyInfo.movie;
                this.tvList = historyInfo.tv;
                this.microDramaList = historyInfo.micro_drama;
                // First load: the tab comes from the data. With micro dramas enabled it is always
                // movies; otherwise it is series when the movie list is empty and movies when it
                // has rows. For example, 0 movies and 4 series opens series, 3 movies and 0 series
                // opens movies, and two empty lists open series.
                if (!CollectionState.isClickedHistoryList) {
                    if (this.microDramaEnabled) {
                        this.selectMovieTab();
                    } else if (ListUtils2.isEmpty(this.movieList) && ListUtils2.isEmpty(this.tvList)) {
                        this.selectSeriesTab();
                    } else if (ListUtils2.isEmpty(this.movieList) && !ListUtils2.isEmpty(this.tvList)) {
                        this.selectSeriesTab();
                    } else if (!ListUtils2.isEmpty(this.movieList) && ListUtils2.isEmpty(this.tvList)) {
                        this.selectMovieTab();
                    } else {
                        this.selectMovieTab();
                    }
                } else if (CollectionState.historyLastSelection.equals("MOVIE")) {
                    this.selectMovieTab();
                } else if (CollectionState.historyLastSelection.equals("SERIES")) {
                    this.selectSeriesTab();
                } else {
                    this.selectMicroDramaTab();
                }

                // currentList must follow the chosen tab before refreshList runs, because the
                // adapters it sets read currentList.
                if (this.movieSelected) {
                    this.currentList = this.movieList;
                } else if (this.microDramaSelected) {
                    this.currentList = this.microDramaList;
                } else {
                    this.currentList = this.tvList;
                }

                this.progressBar.setVisibility(View.GONE);
                this.refreshList();
                break;
            // Clearing currentList makes refreshList show the no-result message and dim the edit
            // button.
            case 1:
                this.progressBar.setVisibility(View.GONE);
                this.currentList = null;
                this.refreshList();
                break;
            // Delete success keeps only unflagged rows, writes them back to the selected tab's
            // list and leaves edit mode directly rather than through refreshList.
            case 2:
                ResourceUtils.showToast(R.string.remove_history_success);
                // A new list is built instead of removing rows in place, so each index i still
                // lines up with selectedFlags[i] for the whole scan.
                this.remainingList = new ArrayList();

                // Every row is scanned; rows past the length of selectedFlags are always kept.
                // For example, with 5 rows and flags 1 and 3 set, remainingList
                // receives rows 0, 2 and 4.
                for (int i = 0; i < this.currentList.size(); ++i) {
                    if (i >= this.selectedFlags.length || !this.selectedFlags[i]) {
                        this.remainingList.add(this.currentList.get(i));
                    }
                }

                // The filtered list replaces both currentList and the tab's own list, so switching
                // to another tab and back still shows the shortened list.
                this.currentList = this.remainingList;
                if (this.movieSelected) {
                    this.movieList = this.remainingList;
                } else if (this.microDramaSelected) {
                    this.microDramaList = this.remainingList;
                } else {
                    this.tvList = this.remainingList;
                }

                // Same button and flag reset as refreshList, done inline here.
                this.editing = false;
                this.backButton.setVisibility(View.VISIBLE);
                this.editButton.setVisibility(View.VISIBLE);
                this.deleteButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                // With nothing left, the no-result text appears and the edit button is dimmed; the
                // list view is not hidden, but its adapter now reports zero rows.
                if (this.currentList.isEmpty()) {
                    this.emptyText.setVisibility(View.VISIBLE);
                    this.editButton.setAlpha(0.5F);
                }

                // Setting the normal adapter again both leaves the edit layout and makes the view
                // re-read the shortened currentList.
                if (this.movieSelected) {
                    this.movieGrid.setAdapter(this.movieAdapter);
                } else if (this.seriesSelected) {
                    this.productListView.setAdapter(this.seriesAdapter);
                } else {
                    this.microDramaGridView.setAdapter(this.microDramaAdapter);
                }

                // After a micro drama delete, a ContinueWatchRepository is built from the network
                // holder, and a HistoryFetchTask is launched on the repository's scope only for a
                // logged-in user with micro dramas enabled.
                if (this.microDramaSelected) {
                    Map<String, ErrorCodeRegistry.ErrorCode> errorCodes = ErrorCodeRegistry.errorCodes;
                    // Key obtained from StringKeyedCache for "history"; it is passed into
                    // HistoryFetchTask.
                    String historyKey = StringKeyedCache.store("history");
                    BaseApplication application = BaseApplication.instance;
                    // The network holder is fetched through the Hilt entry point HolderSource on
                    // the application instance.
                    HolderSource holderSource = EntryPoints.get(application, HolderSource.class);
                    NetworkApiRepository playbackHolder = holderSource.getHolder();

                    ContinueWatchRepository repository = new ContinueWatchRepository(playbackHolder);

                    if (BaseApplication.userLoggedIn && BaseApplication.hasMicroDrama) {
                        HistoryFetchTask historyFetchTask = new HistoryFetchTask(repository, historyKey, null);
                        CoroutineBuilders.launch(repository.getScope(), null, null, historyFetchTask, 3);
                    }
                }
                break;
            case 3:
                ResourceUtils.showToast(R.string.delete_failed);
                break;
            default:
        }

    }

    /**
     * Inflates the history layout, wires listeners, builds the six adapters and starts the history
     * load. The lists stay empty until handleMessage receives code 0 or 1, which also hides the
     * progress bar.
     */
    @Override
    public final void initView() {
        this.screenWidth = BaseApplication.getScreenSize()[0];
        this.setContentView(R.layout.activity_user_center_history);
        // All views are looked up inside ll_content; if it is absent, none of the view fields are
        // assigned here.
        View contentView = this.findViewById(R.id.ll_content);
        if (contentView != null) {
            this.cancelButton = contentView.findViewById(R.id.btn_cancel);
            this.editButton = contentView.findViewById(R.id.btn_edit);
            this.deleteButton = contentView.findViewById(R.id.btn_delete);
            this.backButton = contentView.findViewById(R.id.btn_back);
            this.progressBar = (ProgressBar) contentView.findViewById(R.id.pb_wait);
            this.emptyText = (TextView) contentView.findViewById(R.id.tv_content_none);
            this.productListView = (UserCenterProductListView) contentView.findViewById(R.id.menu_detail_list);
            this.movieGrid = (GridView) contentView.findViewById(R.id.gv_movie);
            this.movieText = (TextView) contentView.findViewById(R.id.btn_movie);
            this.seriesText = (TextView) contentView.findViewById(R.id.btn_series);
            this.movieLine = contentView.findViewById(R.id.btn_movie_line);
            this.seriesLine = contentView.findViewById(R.id.btn_series_line);
            this.microDramaLayout = contentView.findViewById(R.id.ll_mirco_drama);
            this.shortsText = (TextView) contentView.findViewById(R.id.btn_shorts);
            this.microDramaLine = contentView.findViewById(R.id.btn_mirco_drama_line);
            this.microDramaGridView = (GridView) contentView.findViewById(R.id.gv_mirco_drama);
            // The shorts tab is shown only when micro dramas are enabled, and the movie tab only
            // when BaseApplication.hasMovie is set.
            if (!this.microDramaEnabled) {
                this.microDramaLayout.setVisibility(View.GONE);
            } else {
                this.microDramaLayout.setVisibility(View.VISIBLE);
            }

            if (BaseApplication.hasMovie) {
                contentView.findViewById(R.id.ll_movie_selector).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.ll_movie_selector).setVisibility(View.GONE);
            }

            // When neither the shorts tab nor the movie tab is available, the whole tab strip is
            // hidden.
            if (!this.microDramaEnabled && !BaseApplication.hasMovie) {
                contentView.findViewById(R.id.ll_selector).setVisibility(View.GONE);
            }
        }

        // The presenter is built around historyListener, the handler that wraps this activity.
        this.historyPresenter = new HistoryPresenter(this.historyListener);
        // Each of the three list views gets its own ScrollListener as its window insets listener.
        ScrollListener listScrollListener = new ScrollListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(this.productListView, listScrollListener);
        ViewCompat.setOnApplyWindowInsetsListener(this.movieGrid, new ScrollListener(0));
        ViewCompat.setOnApplyWindowInsetsListener(this.microDramaGridView, new ScrollListener(0));
        this.cancelButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.movieText.setOnClickListener(this);
        this.seriesText.setOnClickListener(this);
        this.shortsText.setOnClickListener(this);
        this.deleteButton.setOnClickListener(new DeleteSelectedClickListener(this));
        // The six adapters are created once and reused; switching between normal and edit display
        // only calls setAdapter on the matching view.
        this.movieAdapter = new MovieAdapter();
        this.movieEditAdapter = new MovieEditAdapter();
        this.seriesAdapter = new SeriesAdapter();
        this.seriesEditAdapter = new SeriesEditAdapter();
        this.microDramaAdapter = new MicroDramaAdapter();
        this.microDramaEditAdapter = new MicroDramaEditAdapter();
        // Posting the loader on EventBus2 starts the history load.
        EventBus2.getInstance().post(new UserHistoryLoader(this.historyPresenter));
        AnalyticsHelper.fetchOthersRecommendations();
    }

    /**
     * In edit mode, back does what the cancel button does: it restores the normal buttons and the
     * selected tab's normal adapter. selectedFlags keeps its values until the next edit press
     * clears them. Outside edit mode, back closes the activity.
     */
    @Override
    public final void onBackPressed() {
        if (this.editing) {
            this.backButton.setVisibility(View.VISIBLE);
            this.editButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
            this.editing = false;
            if (this.movieSelected) {
                this.movieGrid.setAdapter(this.movieAdapter);
            } else if (this.seriesSelected) {
                this.productListView.setAdapter(this.seriesAdapter);
            } else {
                this.microDramaGridView.setAdapter(this.microDramaAdapter);
            }

        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_cancel:
                // Cancel and edit do nothing while there are no rows; this is why the dimmed edit
                // button has no effect.
                if (this.currentList == null || this.currentList.isEmpty()) {
                    return;
                }

                this.backButton.setVisibility(View.VISIBLE);
                this.editButton.setVisibility(View.VISIBLE);
                this.deleteButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.editing = false;
                if (this.movieSelected) {
                    this.movieGrid.setAdapter(this.movieAdapter);
                } else if (this.seriesSelected) {
                    this.productListView.setAdapter(this.seriesAdapter);
                } else {
                    this.microDramaGridView.setAdapter(this.microDramaAdapter);
                }
                break;
            case R.id.btn_edit:
                if (this.currentList == null || this.currentList.isEmpty()) {
                    return;
                }

                // Flags from an earlier edit session are cleared before the edit adapters bind
                // them.
                Arrays.fill(this.selectedFlags, false);
                this.backButton.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the edit button's space in the layout while the
                // delete and cancel buttons show.
                this.editButton.setVisibility(View.INVISIBLE);
                this.deleteButton.setVisibility(View.VISIBLE);
                // The delete button starts unselected each time edit mode opens.
                this.deleteButton.setSelected(false);
                this.cancelButton.setVisibility(View.VISIBLE);
                this.editing = true;
                // The edit adapter for the selected tab replaces the normal one; its rows show
                // select icons driven by selectedFlags.
                if (this.movieSelected) {
                    this.movieGrid.setAdapter(this.movieEditAdapter);
                } else if (this.seriesSelected) {
                    this.productListView.setAdapter(this.seriesEditAdapter);
                } else {
                    this.microDramaGridView.setAdapter(this.microDramaEditAdapter);
                }
                break;
            case R.id.btn_movie:
                // Tab switches are ignored for the tab already shown and while editing, so
                // selectedFlags always refers to the rows of the list it was set against.
                if (this.movieSelected || this.editing) {
                    return;
                }
                this.selectMovieTab();
                this.currentList = this.movieList;
                this.refreshList();
                break;
            case R.id.btn_series:
                if (this.seriesSelected || this.editing) {
                    return;
                }
                this.selectSeriesTab();
                this.currentList = this.tvList;
                this.refreshList();
                break;
            case R.id.btn_shorts:
                // Same rule as the other two tabs: no change while editing or when shorts is
                // already selected.
                if (!this.microDramaSelected && !this.editing) {
                    this.selectMicroDramaTab();
                    this.currentList = this.microDramaList;
                    this.refreshList();
                }
                break;
            default:
        }

    }

    /**
     * Each resume records the history screen name as a tracking dimension and logs a history
     * screen-view event.
     */
    @Override
    public final void onResume() {
        super.onResume();
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.HISTORY.getValue());
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.History());
    }

    /**
     * Edit-mode grid for micro dramas: the same card as MicroDramaAdapter plus a select icon taken
     * from selectedFlags, limited to 20 rows.
     */
    public final class MicroDramaEditAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // Returns the size of currentList capped at 20, or 0 when it is null; for example 35
            // rows give 20 and 7 rows give 7. The cap keeps every bound position below
            // selectedFlags.length.
            return UserHistoryActivity.this.currentList != null ? UserHistoryActivity.this.currentList.size() > 20 ? 20 : UserHistoryActivity.this.currentList.size() : 0;
        }

        /**
         * Rows are read from currentList by position, so getItem and getItemId give no data.
         */
        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        /**
         * Inflates a card only for a new view and caches its children in a holder stored as the
         * view tag; a reused view takes its holder from the tag. Every shown field is set on each
         * call, with both branches of each visibility check, so a recycled card keeps nothing from
         * its earlier row.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            MicroDramaEditAdapter.MicroDramaEditHolder viewHolder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_edit);
                viewHolder = new MicroDramaEditAdapter.MicroDramaEditHolder();
                // Right padding from user_center_product_margin spaces the grid cells.
                convertView.setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                viewHolder.image = convertView.findViewById(R.id.iv_single_cover_img);
                viewHolder.title = convertView.findViewById(R.id.tv_program_name);
                // Titles always take two lines, so cards with short and long names keep the same
                // height.
                viewHolder.title.setLines(2);
                viewHolder.selectIcon = convertView.findViewById(R.id.iv_select);
                viewHolder.episode = convertView.findViewById(R.id.tv_program_count);
                viewHolder.vipTag = convertView.findViewById(R.id.iv_vip_only);
                viewHolder.category = convertView.findViewById(R.id.tv_program_cate);
                viewHolder.categoryTags = convertView.findViewById(R.id.fl_tag);
                viewHolder.errorView = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MicroDramaEditAdapter.MicroDramaEditHolder) convertView.getTag();
            }

            // Position is below 20 here because getCount never exceeds 20.
            viewHolder.selectIcon.setSelected(selectedFlags[position]);
            UserHistoryInfo.Series series = UserHistoryActivity.this.currentList.get(position);
            ImageLoader.load(viewHolder.image, series.series_cover_portrait_image_url);
            viewHolder.title.setTextColor(Color.WHITE);
            viewHolder.title.setText(series.series_name);
            // Micro drama cards always show the episode count, so the categoryTags check below
            // always leaves the row visible.
            viewHolder.episode.setText(EpisodeFormatter.format(series.product_number.intValue()));
            viewHolder.episode.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(series.series_category_name)) {
                viewHolder.category.setText(series.series_category_name);
                viewHolder.category.setVisibility(View.VISIBLE);
            } else {
                viewHolder.category.setVisibility(View.GONE);
            }

            // The tag row is hidden only when both the episode count and the category are gone.
            if (viewHolder.episode.getVisibility() == View.GONE && viewHolder.category.getVisibility() == View.GONE) {
                viewHolder.categoryTags.setVisibility(View.GONE);
            } else {
                viewHolder.categoryTags.setVisibility(View.VISIBLE);
            }

            // status 0 shows the cover at full opacity; any other value dims it to half and shows
            // the unavailable overlay.
            if (series.status == 0) {
                viewHolder.image.setAlpha(1.0F);
                viewHolder.errorView.setVisibility(View.GONE);
            } else {
                viewHolder.image.setAlpha(0.5F);
                viewHolder.errorView.setVisibility(View.VISIBLE);
            }

            // PremiumBadge sets the VIP badge from the series' user_level and product_free_time.
            PremiumBadge.bind(series.user_level, series.product_free_time, (ImageView) viewHolder.vipTag);
            return convertView;
        }

        /**
         * Holds the card's child views so each rebind skips findViewById.
         */
        public final class MicroDramaEditHolder {
            public ImageView image;
            public TextView title;
            public ImageView selectIcon;
            public TextView episode;
            public ImageView vipTag;
            public TextView category;
            public LinearLayout categoryTags;
            public LinearLayout errorView;
        }
    }

    /**
     * Normal micro drama grid: the same card as the edit adapter without the select icon.
     */
    public final class MicroDramaAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // No 20-row cap here, unlike the edit adapters, so more rows can show than can be
            // selected in edit mode.
            return UserHistoryActivity.this.currentList != null ? UserHistoryActivity.this.currentList.size() : 0;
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
            MicroDramaAdapter.MicroDramaHolder viewHolder;
            if (convertView == null) {
                // Shares the card layout with MovieAdapter; the movie adapter hides the episode
                // count instead of filling it.
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_nomal);
                viewHolder = new MicroDramaAdapter.MicroDramaHolder();
                convertView.setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                viewHolder.image = convertView.findViewById(R.id.iv_single_cover_img);
                viewHolder.title = convertView.findViewById(R.id.tv_program_name);
                viewHolder.title.setLines(2);
                viewHolder.episode = convertView.findViewById(R.id.tv_program_count);
                viewHolder.vipTag = convertView.findViewById(R.id.iv_vip_only);
                viewHolder.category = convertView.findViewById(R.id.tv_program_cate);
                viewHolder.categoryTags = convertView.findViewById(R.id.fl_tag);
                viewHolder.errorView = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MicroDramaAdapter.MicroDramaHolder) convertView.getTag();
            }

            UserHistoryInfo.Series series = UserHistoryActivity.this.currentList.get(position);
            ImageLoader.load(viewHolder.image, series.series_cover_portrait_image_url);
            viewHolder.title.setTextColor(Color.WHITE);
            viewHolder.title.setText(series.series_name);
            viewHolder.episode.setText(EpisodeFormatter.format(series.product_number.intValue()));
            viewHolder.episode.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(series.series_category_name)) {
                viewHolder.category.setText(series.series_category_name);
                viewHolder.category.setVisibility(View.VISIBLE);
            } else {
                viewHolder.category.setVisibility(View.GONE);
            }

            if (viewHolder.episode.getVisibility() == View.GONE && viewHolder.category.getVisibility() == View.GONE) {
                viewHolder.categoryTags.setVisibility(View.GONE);
            } else {
                viewHolder.categoryTags.setVisibility(View.VISIBLE);
            }

            if (series.status == 0) {
                viewHolder.image.setAlpha(1.0F);
                viewHolder.errorView.setVisibility(View.GONE);
            } else {
                viewHolder.image.setAlpha(0.5F);
                viewHolder.errorView.setVisibility(View.VISIBLE);
            }

            PremiumBadge.bind(series.user_level, series.product_free_time, (ImageView) viewHolder.vipTag);
            return convertView;
        }

        /**
         * Holds the card's child views so each rebind skips findViewById.
         */
        public final class MicroDramaHolder {
            public ImageView image;
            public TextView title;
            public TextView episode;
            public ImageView vipTag;
            public TextView category;
            public LinearLayout categoryTags;
            public LinearLayout errorView;
        }
    }

    /**
     * Edit-mode list for series, using the landscape thumbnail row layout with a select icon.
     */
    public final class SeriesEditAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // Size of currentList capped at 20, or 0 when it is null, which keeps positions inside
            // selectedFlags.
            return UserHistoryActivity.this.currentList != null ? UserHistoryActivity.this.currentList.size() > 20 ? 20 : UserHistoryActivity.this.currentList.size() : 0;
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
            ProductItemHolder viewHolder;
            if (convertView == null) {
                // Rows are inflated against AppBaseActivity.getCurrentActivity() with no parent
                // view.
                convertView = View.inflate(AppBaseActivity.getCurrentActivity(), R.layout.user_center_product_item_edit, null);
                viewHolder = new ProductItemHolder();
                viewHolder.cover = convertView.findViewById(R.id.iv_product_image);
                ViewGroup.LayoutParams imageParam = viewHolder.cover.getLayoutParams();
                // The thumbnail is a ninth of the screen width at 16:9, in whole pixels: a 1920 px
                // screen gives 213 wide and 213*9/16 = 119 high.
                imageParam.width = UserHistoryActivity.this.screenWidth / 9;
                imageParam.height = imageParam.width * 9 / 16;
                viewHolder.name = convertView.findViewById(R.id.tv_product_name);
                viewHolder.tag = convertView.findViewById(R.id.tv_product_tag);
                viewHolder.number = convertView.findViewById(R.id.tv_product_number);
                viewHolder.selectIcon = convertView.findViewById(R.id.iv_select);
                TextView offShelfText = convertView.findViewById(R.id.tv_off_shelf);
                viewHolder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                viewHolder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                // The unavailable overlay gets the same size as the thumbnail so it covers it
                // exactly.
                ViewGroup.LayoutParams errorParams = viewHolder.unavailableLayout.getLayoutParams();
                errorParams.width = UserHistoryActivity.this.screenWidth / 9;
                errorParams.height = errorParams.width * 9 / 16;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ProductItemHolder) convertView.getTag();
            }

            // Position is below 20 because getCount caps the rows at 20.
            viewHolder.selectIcon.setSelected(UserHistoryActivity.this.selectedFlags[position]);
            UserHistoryInfo.Series series = UserHistoryActivity.this.currentList.get(position);
            viewHolder.name.setText(series.series_name);
            viewHolder.tag.setText(series.series_category_name);
            // is_movie 1 hides the episode number; any other value shows " | " followed by
            // EpisodeFormatter's text for product_number.
            if (series.is_movie == 1) {
                viewHolder.number.setVisibility(View.GONE);
            } else {
                viewHolder.number.setVisibility(View.VISIBLE);
                String numberText = " | " + EpisodeFormatter.format(series.product_number);
                viewHolder.number.setText(numberText);
            }

            ImageLoader.load(viewHolder.cover, series.cover_landscape_image_url);
            viewHolder.name.setTextColor(Color.WHITE);
            viewHolder.tag.setTextColor(ResourceUtils.getColor(R.color.tag_color));
            viewHolder.number.setTextColor(Color.WHITE);

            // status 0 shows the cover at full opacity; any other value dims it to half and shows
            // the overlay.
            if (series.status == 0) {
                viewHolder.cover.setAlpha(1.0F);
                viewHolder.unavailableLayout.setVisibility(View.GONE);
            } else {
                viewHolder.cover.setAlpha(0.5F);
                viewHolder.unavailableLayout.setVisibility(View.VISIBLE);
            }

            PremiumBadge.bind(series.user_level, series.product_free_time, (ImageView) viewHolder.vipBadge);
            return convertView;
        }
    }

    /**
     * Normal series list with the same row sizing as the edit adapter but no select icon.
     */
    public final class SeriesAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // This normal adapter also caps at 20 rows, unlike the movie and micro drama grids.
            return UserHistoryActivity.this.currentList != null ? UserHistoryActivity.this.currentList.size() > 20 ? 20 : UserHistoryActivity.this.currentList.size() : 0;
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
            ProductItemHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(AppBaseActivity.getCurrentActivity(), R.layout.user_center_product_item_normal, null);
                viewHolder = new ProductItemHolder();
                viewHolder.cover = convertView.findViewById(R.id.iv_product_image);
                ViewGroup.LayoutParams imageParam = viewHolder.cover.getLayoutParams();
                // Same 16:9 sizing from a ninth of the screen width as in SeriesEditAdapter.
                imageParam.width = UserHistoryActivity.this.screenWidth / 9;
                imageParam.height = imageParam.width * 9 / 16;
                viewHolder.name = convertView.findViewById(R.id.tv_product_name);
                viewHolder.tag = convertView.findViewById(R.id.tv_product_tag);
                viewHolder.number = convertView.findViewById(R.id.tv_product_number);
                TextView offShelfText = convertView.findViewById(R.id.tv_off_shelf);
                viewHolder.vipBadge = convertView.findViewById(R.id.iv_vip_only);
                viewHolder.unavailableLayout = convertView.findViewById(R.id.ll_unavailable);
                ViewGroup.LayoutParams errorParams = viewHolder.unavailableLayout.getLayoutParams();
                errorParams.width = UserHistoryActivity.this.screenWidth / 9;
                errorParams.height = errorParams.width * 9 / 16;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ProductItemHolder) convertView.getTag();
            }

            UserHistoryInfo.Series series = UserHistoryActivity.this.currentList.get(position);
            viewHolder.name.setText(series.series_name);
            viewHolder.tag.setText(series.series_category_name);
            // Same is_movie rule as the edit row: 1 hides the episode number.
            if (series.is_movie == 1) {
                viewHolder.number.setVisibility(View.GONE);
            } else {
                viewHolder.number.setVisibility(View.VISIBLE);
                String numberText = " | " + EpisodeFormatter.format(series.product_number);
                viewHolder.number.setText(numberText);
            }

            ImageLoader.load(viewHolder.cover, series.cover_landscape_image_url);
            viewHolder.name.setTextColor(Color.WHITE);
            viewHolder.tag.setTextColor(ResourceUtils.getColor(R.color.tag_color));
            viewHolder.number.setTextColor(Color.WHITE);
            if (series.status == 0) {
                viewHolder.cover.setAlpha(1.0F);
                viewHolder.unavailableLayout.setVisibility(View.GONE);
            } else {
                viewHolder.cover.setAlpha(0.5F);
                viewHolder.unavailableLayout.setVisibility(View.VISIBLE);
            }

            PremiumBadge.bind(series.user_level, series.product_free_time, (ImageView) viewHolder.vipBadge);
            return convertView;
        }
    }

    /**
     * Edit-mode movie grid; it reuses the micro drama edit card with the episode count hidden.
     */
    public final class MovieEditAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // Capped at 20 rows, or 0 when currentList is null, so selectedFlags[position] stays
            // in range.
            return UserHistoryActivity.this.currentList != null ? UserHistoryActivity.this.currentList.size() > 20 ? 20 : UserHistoryActivity.this.currentList.size() : 0;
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
            MovieEditAdapter.MovieEditHolder viewHolder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_edit);
                viewHolder = new MovieEditAdapter.MovieEditHolder();
                convertView.setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                viewHolder.image = convertView.findViewById(R.id.iv_single_cover_img);
                viewHolder.title = convertView.findViewById(R.id.tv_program_name);
                viewHolder.title.setLines(2);
                viewHolder.selectIcon = convertView.findViewById(R.id.iv_select);
                viewHolder.episode = convertView.findViewById(R.id.tv_program_count);
                viewHolder.vipTag = convertView.findViewById(R.id.iv_vip_only);
                viewHolder.category = convertView.findViewById(R.id.tv_program_cate);
                viewHolder.categoryTags = convertView.findViewById(R.id.fl_tag);
                viewHolder.errorView = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MovieEditAdapter.MovieEditHolder) convertView.getTag();
            }

            viewHolder.selectIcon.setSelected(UserHistoryActivity.this.selectedFlags[position]);
            UserHistoryInfo.Series series = UserHistoryActivity.this.currentList.get(position);
            ImageLoader.load(viewHolder.image, series.series_cover_portrait_image_url);
            viewHolder.title.setTextColor(Color.WHITE);
            viewHolder.title.setText(series.series_name);
            // Movies never show an episode count, so categoryTags is hidden exactly when the
            // category name is empty.
            viewHolder.episode.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(series.series_category_name)) {
                viewHolder.category.setText(series.series_category_name);
                viewHolder.category.setVisibility(View.VISIBLE);
            } else {
                viewHolder.category.setVisibility(View.GONE);
            }

            if (viewHolder.episode.getVisibility() == View.GONE && viewHolder.category.getVisibility() == View.GONE) {
                viewHolder.categoryTags.setVisibility(View.GONE);
            } else {
                viewHolder.categoryTags.setVisibility(View.VISIBLE);
            }

            if (series.status == 0) {
                viewHolder.image.setAlpha(1.0F);
                viewHolder.errorView.setVisibility(View.GONE);
            } else {
                viewHolder.image.setAlpha(0.5F);
                viewHolder.errorView.setVisibility(View.VISIBLE);
            }

            PremiumBadge.bind(series.user_level, series.product_free_time, (ImageView) viewHolder.vipTag);
            return convertView;
        }

        public final class MovieEditHolder {
            public ImageView image;
            public TextView title;
            public ImageView selectIcon;
            public TextView episode;
            public ImageView vipTag;
            public TextView category;
            public LinearLayout categoryTags;
            public LinearLayout errorView;
        }
    }

    /**
     * Normal movie grid; it reuses the micro drama card layout with the episode count hidden.
     */
    public final class MovieAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // No row cap, so every movie in currentList is shown.
            return UserHistoryActivity.this.currentList != null ? UserHistoryActivity.this.currentList.size() : 0;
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
            MovieAdapter.MovieHolder viewHolder;
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.program_item_mirco_drama_nomal);
                viewHolder = new MovieAdapter.MovieHolder();
                convertView.setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.user_center_product_margin), 0);
                CardView cardView = convertView.findViewById(R.id.cv_item_single);
                viewHolder.image = convertView.findViewById(R.id.iv_single_cover_img);
                viewHolder.title = convertView.findViewById(R.id.tv_program_name);
                viewHolder.title.setLines(2);
                viewHolder.episode = convertView.findViewById(R.id.tv_program_count);
                viewHolder.vipTag = convertView.findViewById(R.id.iv_vip_only);
                viewHolder.category = convertView.findViewById(R.id.tv_program_cate);
                viewHolder.categoryTags = convertView.findViewById(R.id.fl_tag);
                viewHolder.errorView = convertView.findViewById(R.id.ll_unavailable);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MovieAdapter.MovieHolder) convertView.getTag();
            }

            UserHistoryInfo.Series series = UserHistoryActivity.this.currentList.get(position);
            ImageLoader.load(viewHolder.image, series.series_cover_portrait_image_url);
            viewHolder.title.setTextColor(Color.WHITE);
            viewHolder.title.setText(series.series_name);
            // With the episode count always hidden, the tag row below depends only on whether a
            // category name is present.
            viewHolder.episode.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(series.series_category_name)) {
                viewHolder.category.setText(series.series_category_name);
                viewHolder.category.setVisibility(View.VISIBLE);
            } else {
                viewHolder.category.setVisibility(View.GONE);
            }

            if (viewHolder.episode.getVisibility() == View.GONE && viewHolder.category.getVisibility() == View.GONE) {
                viewHolder.categoryTags.setVisibility(View.GONE);
            } else {
                viewHolder.categoryTags.setVisibility(View.VISIBLE);
            }

            // status 0 shows the cover at full opacity; any other value dims it to half and shows
            // the unavailable overlay.
            if (series.status == 0) {
                viewHolder.image.setAlpha(1.0F);
                viewHolder.errorView.setVisibility(View.GONE);
            } else {
                viewHolder.image.setAlpha(0.5F);
                viewHolder.errorView.setVisibility(View.VISIBLE);
            }

            PremiumBadge.bind(series.user_level, series.product_free_time, (ImageView) viewHolder.vipTag);
            return convertView;
        }

        /**
         * Holds the card's child views so each rebind skips findViewById.
         */
        public final class MovieHolder {
            public ImageView image;
            public TextView title;
            public TextView episode;
            public ImageView vipTag;
            public TextView category;
            public LinearLayout categoryTags;
            public LinearLayout errorView;
        }
    }
}
