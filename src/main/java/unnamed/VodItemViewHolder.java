/*
 * Holds references to a video list item's child views, looked up once by id, and sizes the
 * description text for pad or phone layouts.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.view.LetMeRunImageView;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.gallelio.pad.R;

public final class VodItemViewHolder extends RecyclerView.ViewHolder {
	public final View root;
	public final LetMeRunImageView icon;
	public final TextView runText;
	public final View playButton;
	public final TextView seriesName;
	public final TextView numText;
	public final ImageView vipBadge;
	public final VodDownloadBtnView descButton;
	public final TextView descText;
	public final FrameLayout adContainer;

	/**
	 * Defaults to 101 until a caller assigns a different view type.
	 */
	public int viewType = 101;
	public int position;

	public VodItemViewHolder(View root) {
		super(root);
		this.root = root;
		// findViewById returns null when the inflated layout lacks an id, so these fields can be
		// null for such layouts.
		icon = root.findViewById(R.id.iv_item_icon);
		runText = root.findViewById(R.id.tv_item_run);
		playButton = root.findViewById(R.id.ivPlayBtn);
		seriesName = root.findViewById(R.id.tv_series_name);
		numText = root.findViewById(R.id.tv_item_num);
		vipBadge = root.findViewById(R.id.iv_viponly);
		descButton = root.findViewById(R.id.ib_show_desc);
		adContainer = root.findViewById(R.id.fl_ad_container);

		int textSize;
		// Pad devices use the pad title size; all others use the phone size.
		if (BaseApplication.isPad()) {
			textSize = ResourceUtils.getDimen(R.dimen.hor_title_text_size_pad);
		} else {
			textSize = ResourceUtils.getDimen(R.dimen.vod_list_item_title_phone);
		}

		descText = root.findViewById(R.id.tv_item_desc);
		// COMPLEX_UNIT_PX applies the dimension as raw pixels; this throws NullPointerException if
		// the layout has no tv_item_desc.
		descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
}
