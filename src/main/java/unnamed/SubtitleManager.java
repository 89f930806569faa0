/*
 * Keeps the current title's subtitle choices in a process-wide singleton. setSubtitle and
 * setFocusSubtitle reset the state, convert each complete incoming entry and choose the selected
 * index subNum, where -1 means subtitles are off. The name list, the URL list and subUrls follow
 * the order of the converted entries, so one index is valid in all of them. getAppSubtitles
 * prefers the local files of a downloaded product, and the second-subtitle getters read the entry
 * at subNum.
 */
package unnamed;

import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.FocusPageInfo;
import com.dratatix.tv.lib.domain.Ott;
import com.dratatix.tv.lib.domain.ViuSubtitle;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastSub;
import com.obmemex.media.data.tracking.client.viu.Dimension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum SubtitleManager {
    
    INSTANCE;
    
    /**
     * Set to true by every reset; isNoSub clears it on its first call after a reset.
     */
    private boolean firstInit = true;
    public List<String> subNameList = new ArrayList<>();
    public List<String> subUrlList = new ArrayList<>();

    /**
     * Array copy of subUrlList, made only when both lists are non-empty; otherwise it stays null
     * after a reset.
     */
    public String[] subUrls;

    /**
     * Selected index into the subtitle lists; -1 means no subtitle is shown.
     */
    public int subNum = -1;
    /**
     * Index of the entry flagged preferred in the latest scan, or -1.
     */
    private int preferSubtitleNum = -1;
    /**
     * Index of the entry flagged as last used in the latest scan, or -1.
     */
    private int lastSubtitleNum = -1;
    public List<ViuSubtitle> mViuSubtitleList = new ArrayList<>();

    SubtitleManager() {
    }

    /**
     * Entries with a null name, url or is_default are dropped, so indexes count only the kept
     * entries. Example: with inputs [A, B without url, C], C gets index 1.
     */
    public void setSubtitle(List<Ott.Subtitle> subtitleList) {
        // The reset comes before the emptiness check, so an empty list still clears the previous
        // title's state.
        reSet();
        if (ListUtils2.isEmpty(subtitleList)) {
            return;
        }
        for (Ott.Subtitle subtitle : subtitleList) {
            if (subtitle.name != null && subtitle.url != null && subtitle.is_default != null) {
                ViuSubtitle viuSubtitle = new ViuSubtitle();
                viuSubtitle.receiveSubtitle(subtitle);
                mViuSubtitleList.add(viuSubtitle);
            }
        }
        subtitlePreSetting();
        if (ListUtils2.isNotEmpty(subNameList) && ListUtils2.isNotEmpty(subUrlList)) {
            subUrls = subUrlList.toArray(new String[subUrlList.size()]);
            int subNum = this.subNum;
            // The bounds check skips tracking when subtitles are off (-1) or when the index, for
            // example one taken from casting, does not fit the name list.
            if (subNum >= 0 && subNum < subNameList.size()) {
                TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, subNameList.get(this.subNum));
            }
        }
    }

    /**
     * Works like setSubtitle but reads subtitle_url from the focus-page entries.
     */
    public void setFocusSubtitle(List<FocusPageInfo.Data.CurrentProductFocus.Subtitle> subtitleList) {
        reSet();
        if (ListUtils2.isNotEmpty(subtitleList)) {
            for (FocusPageInfo.Data.CurrentProductFocus.Subtitle subtitle : subtitleList) {
                if (subtitle.name != null && subtitle.subtitle_url != null && subtitle.is_default != null) {
                    ViuSubtitle viuSubtitle = new ViuSubtitle();
                    viuSubtitle.receiveSubtitle(subtitle);
                    mViuSubtitleList.add(viuSubtitle);
                }
            }
            subtitlePreSetting();
            if (ListUtils2.isNotEmpty(subNameList) && ListUtils2.isNotEmpty(subUrlList)) {
                subUrls = subUrlList.toArray(new String[subUrlList.size()]);
                int subNum = this.subNum;
                if (subNum >= 0 && subNum < subNameList.size()) {
                    TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, subNameList.get(this.subNum));
                }
            }
        }
    }

    private void subtitlePreSetting() {
        // While the current product is being cast, subNum copies the cast session's index, -1
        // meaning off, and the preference scan is skipped.
        if (CastState.INSTANCE.isCastingCurrentVideo(DemandContentHolder.INSTANCE.productId)) {
            if (ChromeCastSub.getCurrentSubNum() == -1) {
                subNum = -1;
            } else {
                subNum = ChromeCastSub.getCurrentSubNum();
            }
        } else {
            // Starts at 0, so the first entry is the fallback when no entry is flagged default.
            int defaultIndex = 0;
            for (int index = 0; index < mViuSubtitleList.size(); index++) {
                ViuSubtitle viuSubtitle = mViuSubtitleList.get(index);
                // The else-if chain gives each entry only its highest flag, in the order
                // preferred, last used, default. If several entries share a flag, the later index
                // wins.
                if (viuSubtitle.isPreferSubtitle) {
                    SubtitleSettings.INSTANCE.setLastProductSubtitleName(viuSubtitle.code);
                    preferSubtitleNum = index;
                } else if (viuSubtitle.isLastSubtitle) {
                    lastSubtitleNum = index;
                } else if (viuSubtitle.isDefault) {
                    defaultIndex = index;
                }
            }
            // Priority: closed by preference, preferred, last used, closed last time, default
            if (TextUtils.equals(SubtitleSettings.INSTANCE.getPrefProductSubtitleName(), SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING)) {
                subNum = -1;
            } else {
                int preferNum = preferSubtitleNum;
                if (preferNum != -1) {
                    subNum = preferNum;
                } else {
                    int lastNum = lastSubtitleNum;
                    if (lastNum != -1) {
                        subNum = lastNum;
                    } else if (TextUtils.equals(SubtitleSettings.INSTANCE.getLastProductSubtitleName(), SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING)) {
                        subNum = -1;
                    } else if (ListUtils2.isNotEmpty(mViuSubtitleList) && preferSubtitleNum == -1 && lastSubtitleNum == -1) {
                        // Example: entries [A, B default, C], none preferred or last used, and no
                        // close setting: subNum becomes 1 and B's code is saved as the last used
                        // subtitle.
                        subNum = defaultIndex;
                        SubtitleSettings.INSTANCE.setLastProductSubtitleName(mViuSubtitleList.get(defaultIndex).code);
                    }
                }
            }
        }
        // The lists are rebuilt after the selection, in entry order, so subNum indexes them
        // directly.
        for (ViuSubtitle subtitle : mViuSubtitleList) {
            subNameList.add(subtitle.name);
            subUrlList.add(subtitle.url);
        }
    }

    /**
     * Clears only this singleton's state; the values in SubtitleSettings are left as they are.
     */
    public void reSet() {
        subNameList.clear();
        subUrlList.clear();
        mViuSubtitleList.clear();
        subUrls = null;
        subNum = -1;
        preferSubtitleNum = -1;
        lastSubtitleNum = -1;
        firstInit = true;
    }

    /**
     * On its first call after a reset, it also reports no subtitle when the preferred name equals
     * the close string, even if subNum was set, for example while casting; later calls look only
     * at subNum.
     */
    public boolean isNoSub() {
        if (firstInit) {
            firstInit = false;
            if (TextUtils.equals(SubtitleSettings.INSTANCE.getPrefProductSubtitleName(), SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING)) {
                return true;
            }
            if (subNum == -1) {
                return true;
            }
        } else if (subNum == -1) {
            return true;
        }
        return false;
    }

    /**
     * For a downloaded product with at least one complete subtitle row, returns local file URLs,
     * default rows first; otherwise returns subUrls, which may be null.
     */
    public String[] getAppSubtitles(int productId) {
        Product_Info product = DownloadProductManager.INSTANCE.getProductInfo(productId);
        // Downloaded products (state 4) use their local subtitle files
        if (product != null && product.download_state.intValue() == ProductDownloadManager.STATE_DOWNLOADED) {
            DatabaseHelper helper = DbFactory.create();
            helper.allowTransaction = true;
            List all = new ArrayList<>();
            try {
                DownloadQuery query = DownloadQuery.from(Product_Subtitle.class);
                query.where = ColumnUtils.equalTo(productId, "product_id");
                all = helper.findAll(query);
            } catch (DbException e) {
                // A database error leaves the list empty, so the method falls back to subUrls.
                e.printStackTrace();
            }
            if (ListUtils2.isNotEmpty(all)) {
                List<String> names = new ArrayList<>();
                List<String> paths = new ArrayList<>();

                Iterator it = all.iterator();
                while (it.hasNext()) {
                    Product_Subtitle subtitle = (Product_Subtitle) it.next();

                    String subtitleName = subtitle.subtitle_name;
                    if (subtitleName != null && subtitle.subtitle_path != null && subtitle.is_default != null) {
                        String subtitlePath = "file://" + subtitle.subtitle_path;

                        // Each default row is inserted at the front, so several defaults come out
                        // in reverse order. Example: rows [X, Y default, Z default] give Z, Y, X.
                        if (subtitle.is_default.intValue() == 1) {
                            names.add(0, subtitleName);
                            paths.add(0, subtitlePath);
                        } else {
                            names.add(subtitleName);
                            paths.add(subtitlePath);
                        }
                    }
                }
                // Names are collected only for this check; only the paths are returned.
                if (ListUtils2.isNotEmpty(names) && ListUtils2.isNotEmpty(paths)) {
                    return paths.toArray(new String[paths.size()]);
                }
            }
        }
        return subUrls;
    }

    /**
     * Returns the second-subtitle URL of the selected entry, or null when there are no entries,
     * when subtitles are off, or when the index is out of range.
     */
    public String getCurrentSecondSubtitleUrl() {
        ViuSubtitle viuSubtitle = null;
        if (!ListUtils2.isEmpty(mViuSubtitleList)) {
            int index = subNum;
            // An index of -1 passes this size test; the inner bounds check is what rejects it.
            if (mViuSubtitleList.size() > index) {
                if (index >= 0 && index < mViuSubtitleList.size()) {
                    viuSubtitle = mViuSubtitleList.get(subNum);
                }
                if (viuSubtitle == null) {
                    return null;
                }
                return viuSubtitle.secondSubtitleUrl;
            }
        }
        return null;
    }

    /**
     * Uses the same lookup as getCurrentSecondSubtitleUrl and returns false wherever that method
     * returns null.
     */
    public boolean isCurrentSecondSubtitleBottom() {
        if (!ListUtils2.isEmpty(mViuSubtitleList)) {
            int index = subNum;
            if (mViuSubtitleList.size() > index) {
                ViuSubtitle viuSubtitle = null;
                if (index >= 0 && index < mViuSubtitleList.size()) {
                    viuSubtitle = mViuSubtitleList.get(subNum);
                }
                if (viuSubtitle == null) {
                    return false;
                }
                return viuSubtitle.isSecondSubtitlePositionBottom;
            }
        }
        return false;
    }
}
