package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.HomeShowAllActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the show-all screen for one home-page grid after recording that grid's analytics
 * dimensions.
 */
public final class ShowAllClickListener implements View.OnClickListener {
    public final HomePageInfo.HomePageProgram.Grid grid;
    public final int gridPosition;
    public final List products;
    public final String showAllImageUri;
    public final int homeLogoSwitch;
    public final String showAllStartColor;
    public final String showAllEndColor;
    public final String title;
    public final int dataType;
    public final String showAllWaterMarkUri;
    public final int gridType;
    public final int gridId;

    public ShowAllClickListener(HomePageInfo.HomePageProgram.Grid grid, int gridPosition, List list,
                                int gridId,
                                String title, int dataType, int gridType, int homeLogoSwitch, String showAllImageUri,
                                String showAllWaterMarkUri, String showAllStartColor, String showAllEndColor) {
        this.grid = grid;
        this.gridPosition = gridPosition;
        this.products = list;
        this.gridId = gridId;
        this.title = title;
        this.dataType = dataType;
        this.gridType = gridType;
        this.homeLogoSwitch = homeLogoSwitch;
        this.showAllImageUri = showAllImageUri;
        this.showAllWaterMarkUri = showAllWaterMarkUri;
        this.showAllStartColor = showAllStartColor;
        this.showAllEndColor = showAllEndColor;
    }

    @Override
    public final void onClick(View view) {
        Dimension dimension = Dimension.VIDEO_CATEGORY_NAME;
        HomePageInfo.HomePageProgram.Grid grid = this.grid;
        // grid must not be null, because its name and grid_id are read.
        HPInteractionAnalytics.setDimensionString(dimension, grid.name);
        Dimension dimension2 = Dimension.GRID_POSITION_IDENTIFIER;
        HPInteractionAnalytics.setDimension(dimension2, grid.grid_id);
        Dimension dimension3 = Dimension.GRID_POSITION;
        // The same shifted position, for example 0 becoming 2, goes to both analytics and the
        // gridPosition extra, so the two stay aligned.
        int i = this.gridPosition + 2;
        HPInteractionAnalytics.setDimensionInt(dimension3, i);
        Intent intent = new Intent(BaseApplication.instance, HomeShowAllActivity.class);
        // products must be an ArrayList, or the cast throws ClassCastException. It is sent as a
        // Serializable, so its elements must serialize when the intent is marshalled.
        intent.putExtra("products", (ArrayList) this.products);
        intent.putExtra("gridId", this.gridId);
        intent.putExtra("title", this.title);
        intent.putExtra("dataType", this.dataType);
        intent.putExtra("gridType", this.gridType);
        intent.putExtra("gridPosition", i);
        intent.putExtra("homeLogoSwitch", this.homeLogoSwitch);
        intent.putExtra("showAllImageUri", this.showAllImageUri);
        intent.putExtra("showAllWaterMarkUri", this.showAllWaterMarkUri);
        intent.putExtra("showAllStartColor", this.showAllStartColor);
        intent.putExtra("showAllEndColor", this.showAllEndColor);
        ResourceUtils.launch(intent);
        SessionManager2.getInstance().getClass();
        // The session is marked active only after the launch has been requested.
        SessionManager2.setSessionActive(true);
    }
}
