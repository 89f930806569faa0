/*
 * Click handler for a micro-drama search result. It opens CommonNavGraphActivity at the
 * micro-drama VOD graph for the series, applies fullscreen mode 6, and then records the click with
 * a one-based position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.SearchContentResult;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

public final class MicroDramaClickListener implements View.OnClickListener {
    public final int position;
    public final SearchContentResult.Data.MicroDrama series;

    public MicroDramaClickListener(SearchContentResult.Data.MicroDrama series, int position) {
        this.series = series;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "micro_drama_vod_graph");
        SearchContentResult.Data.MicroDrama microDrama = this.series;
        // The series id is passed as a string, and the VOD number always starts at 1.
        intent.putExtra("micro_drama_vod_series_id", String.valueOf(microDrama.series_id));
        intent.putExtra("micro_drama_vod_number", 1);
        ResourceUtils.startActivity(intent);
        FullscreenHelper.applyMode(6);
        // position is zero-based; adding one makes the first item report as 1.
        SearchTracker.trackMicroDramaClick(microDrama, this.position + 1);
    }
}
