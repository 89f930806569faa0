package unnamed;

import android.content.Context;

import com.dratatix.tv.lib.domain.DemandPageInfo;

import java.util.List;

/**
 * What the VOD page's description is built from: the page's context, the series, the episode
 * being played and the series' episode list.
 */
public final class DemandData {
    public Context context;
    public DemandPageInfo.Data.Series series;
    public DemandPageInfo.Data.CurrentProduct currentProduct;
    public List<DemandPageInfo.Data.Series.Product> productList;
}
