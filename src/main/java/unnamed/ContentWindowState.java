package unnamed;

import com.dratatix.tv.lib.domain.controller.InfoLine;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State of the title shown in the content window (detail page and player). The detail page sets
 * the title's parental lock flags here; the parental lock screens and checks read them.
 * DemandContentHolder fills the rest from r=/vod/detail: the level the title asks for, its premium
 * window, the free preview a viewer below that level may watch, and the page data the player reads
 * with it (info lines, watermark). reSet() empties it.
 */
public final class ContentWindowState {
    public static final ContentWindowState INSTANCE = new ContentWindowState();

    public boolean isParentalLockLimited;
    public boolean isParentalLockCompulsory;

    public String campaignName;
    public int num;
    public boolean isMovie;
    public String episodeName;
    public String categoryOttCate;
    public String classification;
    public String classification_url;
    public String content_advisory;

    /** The level the title asks for (0 free, 1 registered, 2 premium, 3 premium plus). */
    public int userLevel;
    /** Server time in seconds up to which the title stays premium-only (its premium window). */
    public long freeTime;
    /** Free now, premium from premiumTime (server time in seconds). */
    public boolean isFreeToPremium;
    public long premiumTime;
    public String hasContentWindow;

    /** Position in ms where the free preview starts; the player's first seek consumes it. */
    public long vipOnlyStartPosition;
    /** Position in ms where the free preview ends. */
    public long vipOnlyEndTime;
    /** Position in ms after which the free-now-premium-later notice goes. */
    public long freeToPremiumEndTime;

    public long playPosition;
    public long duration;

    public boolean hasWatermark;
    public boolean isWatermarkLeft;
    public String watermarkUrl;

    public List<InfoLine> mInfoLineList = new ArrayList<>();
    public InfoLine currentInfoLine;

    public boolean isParentalLockLimited() {
        return isParentalLockLimited;
    }

    public boolean isParentalLockCompulsory() {
        return isParentalLockCompulsory;
    }

    /** The level the title asks for now: none while a free-now-premium-later title is still free. */
    public int getRealUserLevel() {
        if (isFreeToPremium && BaseApplication.getServerTimeSeconds() < premiumTime) {
            return 0;
        }
        return userLevel;
    }

    public boolean isPremiumPlus() {
        return getRealUserLevel() >= 3;
    }

    /** The viewer is below the level of a title in its premium window: only the preview plays. */
    public boolean needContentWindowShow() {
        return PremiumBadge.requiresUpgrade(getRealUserLevel(), freeTime);
    }

    /** The preview has time to play (the permit gives a preview time). */
    public boolean needContentWindowPlay() {
        return needContentWindowShow() && vipOnlyEndTime > 0L;
    }

    public boolean needShowFreeToPremiumLayout() {
        return isFreeToPremium && getRealUserLevel() == 0 && SubscriptionTier.getLevel() < userLevel;
    }

    public String getPremiumTimeWhenFreeToPremium() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(premiumTime * 1000L));
    }

    /** The preview runs from the given position for the viewer's preview time (the permit's, 180 s by default). */
    public void setVipOnlyStartPositionFromNet(long startPosition) {
        vipOnlyStartPosition = startPosition;
        vipOnlyEndTime = startPosition + BaseApplication.sessionTimeoutSeconds * 1000L;
        freeToPremiumEndTime = vipOnlyEndTime;
    }

    public void addInfoLine(InfoLine infoLine) {
        mInfoLineList.add(infoLine);
    }

    public JSONObject getWatermarkJson() throws org.json.JSONException {
        JSONObject json = new JSONObject();
        json.put("is_watermark", hasWatermark);
        json.put("position", isWatermarkLeft ? "left" : "right");
        json.put("url", watermarkUrl == null ? "" : watermarkUrl);
        return json;
    }

    public void reSet() {
        isParentalLockLimited = false;
        isParentalLockCompulsory = false;
        campaignName = null;
        num = 0;
        isMovie = false;
        episodeName = null;
        categoryOttCate = null;
        classification = null;
        classification_url = null;
        content_advisory = null;
        userLevel = 0;
        freeTime = 0L;
        isFreeToPremium = false;
        premiumTime = 0L;
        hasContentWindow = null;
        vipOnlyStartPosition = 0L;
        vipOnlyEndTime = 0L;
        freeToPremiumEndTime = 0L;
        playPosition = 0L;
        duration = 0L;
        hasWatermark = false;
        isWatermarkLeft = false;
        watermarkUrl = null;
        mInfoLineList = new ArrayList<>();
        currentInfoLine = null;
    }
}
