/*
 * Process-wide holder for the media being cast, kept in public mutable fields of a single enum
 * constant. The isCasting checks match ids only while ChromeCastUtils reports a connection, and
 * they treat zero or negative ids as no match. reSet clears everything. reProductInfoSet clears
 * only ids and names, keeping the title, image, count, page id and downloadProductInfo.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;

public enum CastState {
  INSTANCE;

  /**
   * These values are stored in castPageId. Its default of 0 means an instance counts as the demand
   * page even before reSet is called.
   */
  public static int CAST_PAGE_ID_DEMAND = 0;
  public static int CAST_PAGE_ID_FOCUS = 1;
  public static int CAST_PAGE_ID_OFFLINE = 2;

  public String imageUrl;
  public String castTitle;
  public String castNum;
  public int productId;
  public int seriesId;
  public int gridId;
  public int areaId;
  public int categoryId;
  public int focusId;
  public int isMovie;
  public int userLevel;
  public int castPageId;
  public int languageId;
  public Product_Info downloadProductInfo;
  public String seriesName;
  public String categoryName;

  // 判断ChromeCast当前是否正在播放指定的视频。
  public boolean isCastingCurrentVideo(int tpId) {
    // Both ids must be positive, so after reSet sets productId to -1, isCastingCurrentVideo(-1) is
    // still false.
    return ChromeCastUtils.isConnect() && productId > 0 && tpId > 0 && productId == tpId;
  }

  // 判断ChromeCast当前是否正在播放指定视频的指定集数。
  public boolean isCastingCurrentFocusVideo(int focusId, int gridId) {
    return ChromeCastUtils.isConnect() && focusId > 0 && gridId > 0
            && this.focusId > 0 && this.gridId > 0 && this.focusId == focusId
            && this.gridId == gridId;
  }

  public boolean isFocusPage() {
    return castPageId == CAST_PAGE_ID_FOCUS;
  }

  public boolean isDemandPage() {
    return castPageId == CAST_PAGE_ID_DEMAND;
  }

  public boolean isOfflinePage() {
    return castPageId == CAST_PAGE_ID_OFFLINE;
  }

  public void reSet() {

    imageUrl = "";
    castTitle = "";
    castNum = "";
    productId = -1;
    focusId = -1;
    gridId = -1;
    isMovie = -1;
    areaId = -1;
    userLevel = -1;
    castPageId = CAST_PAGE_ID_DEMAND;
    downloadProductInfo = null;
    languageId = -1;
    seriesId = 0;
    seriesName = null;
    categoryId = 0;
    categoryName = null;
  }
  public void reProductInfoSet() {
    productId = -1;
    focusId = -1;
    gridId = -1;
    isMovie = -1;
    areaId = -1;
    userLevel = -1;
    languageId = -1;
    seriesId = 0;
    seriesName = null;
    categoryId = 0;
    categoryName = null;

  }
}
