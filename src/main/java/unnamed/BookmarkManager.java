/*
 * Keeps bookmarked ids in a static list shared through the enum singleton, and starts bookmark and
 * unbookmark requests. fillBookmarkList replaces the list, isProductInBookmark reads it, and
 * addSeriesToList and removeSeriesFromList change it one id at a time. addBookmark and
 * removeBookmark send network requests through a UserFollowPresenter built on the caller's
 * handler, which receives the result messages.
 */
package unnamed;

import android.os.Handler;

import com.gallelio.tracking.analytics.ViuFAVideoEvent;

import java.util.ArrayList;
import java.util.List;

public enum BookmarkManager {
    INSTANCE;
    /**
     * An ArrayList, so an id added twice is stored twice and one remove drops only one copy.
     */
    private static List<Integer> mBookmarkList = new ArrayList<>();

    BookmarkManager() {
    }

    public void fillBookmarkList(List<Integer> list) {
        // The list is cleared first so that it ends up holding exactly the given ids; a null
        // argument throws from addAll after the clear, leaving the list empty.
        clear();
        mBookmarkList.addAll(list);
    }

    public void clear() {
        mBookmarkList.clear();
    }

    public boolean isProductInBookmark(int productId) {
        // contains compares the boxed productId by value.
        return !ListUtils2.isEmpty(mBookmarkList) && mBookmarkList.contains(Integer.valueOf(productId));
    }

    public void addBookmark(AppBaseActivity appBaseActivity, Handler handler) {
        // A logged-out user is sent to login with the VOD_BOOKMARK source, and the handler gets
        // message 8; no request is sent.
        if (!BaseApplication.userLoggedIn) {
            LoginLauncher.openLogin(appBaseActivity, 2, "VOD_BOOKMARK", null);
            handler.sendEmptyMessage(8);
            return;
        }
        DemandContentHolder demandContentHolder = DemandContentHolder.INSTANCE;
        // Analytics are logged before the request starts, so a click is counted even if the
        // request fails.
        demandContentHolder.gaBookmark("Bookmark");
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoContentBookMarkClick(DiscoverTab.DEMAND.getSource()));
        UserFollowPresenter presenter = new UserFollowPresenter(handler);
        String platformFlag = BaseApplication.getPlatformFlag();
        // The ids come from the shared DemandContentHolder, not from parameters, so it must
        // already hold the current content.
        int productId = demandContentHolder.productId;
        int seriesId = demandContentHolder.seriesId;
        EventBus2.network().execute(new UserFollowRunnable(presenter, platformFlag, productId, seriesId));
    }

    /**
     * Both ids must be positive, otherwise the handler gets message 3 and no request is sent.
     * productId is passed to FollowCallbackTask before seriesId.
     */
    public void removeBookmark(int seriesId, int productId, Handler handler) {
        if (seriesId <= 0 || productId <= 0) {
            handler.sendEmptyMessage(3);
            return;
        }
        DemandContentHolder.INSTANCE.gaBookmark("UnBookmark");
        UserFollowPresenter presenter = new UserFollowPresenter(handler);
        String platformFlag = BaseApplication.getPlatformFlag();
        if (productId <= 0) {
            presenter.onResult(3, null);
            return;
        }
        EventBus2.network().execute(new FollowCallbackTask(presenter, platformFlag, productId, seriesId));
    }

    /**
     * Ids of zero or below are ignored; there is no duplicate check.
     */
    public void addSeriesToList(int seriesId) {
        if (seriesId <= 0) {
            return;
        }
        mBookmarkList.add(Integer.valueOf(seriesId));
    }

    public void removeSeriesFromList(int seriesId) {
        if (seriesId <= 0) {
            return;
        }
        // Uses the remove(Object) form through Integer.valueOf, because remove(int) would treat seriesId
        // as an index.
        mBookmarkList.remove(Integer.valueOf(seriesId));
    }

}
