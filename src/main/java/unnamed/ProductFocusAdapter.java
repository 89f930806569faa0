/*
 * RecyclerView adapter for product focus rows. It marks the row whose product_focus_id equals
 * selectedFocusId and, on phones, puts a loaded ad view in that row. An ad arrives as a Message:
 * handleMessage keeps the view, rebinds all rows and then tells the listener. The selected row's
 * run text view is also written into the shared CurrentEpisodeLabel singleton.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.FocusPageInfo;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.gallelio.pad.R;

import java.util.List;

public final class ProductFocusAdapter extends RecyclerView.Adapter implements MessageHandler {
    /**
     * Null until handleMessage accepts an AdFrameLayout; it is shown only in the selected row, and
     * only on phones.
     */
    public View adView;
    public final List<FocusPageInfo.Data.Grid.ProductFocus> productFocusList;
    public final int selectedFocusId;
    /**
     * Neither this tag nor adLoadedListener is assigned in this class.
     */
    public String adMessageTag;
    public ProductListAdapter.AdLoadedListener adLoadedListener;
    public final MessageHandler.WeakMessageHandler messageHandler = new MessageHandler.WeakMessageHandler(this);

    public ProductFocusAdapter(List<FocusPageInfo.Data.Grid.ProductFocus> productFocusList, int selectedFocusId) {
        this.productFocusList = productFocusList;
        this.selectedFocusId = selectedFocusId;
    }

    @Override
    public final int getItemCount() {
        return this.productFocusList.size();
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages that fail the tag check, or whose payload is not an AdFrameLayout, are ignored.
        if (ViewUtils.isSameInstance(message, this.adMessageTag)) {
            Object payload = message.obj;
            if (payload instanceof AdFrameLayout) {
                this.adView = (View) payload;
                // Rebinding every row lets the selected one add the new ad view.
                notifyDataSetChanged();
                ProductListAdapter.AdLoadedListener adLoadedListener = this.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VodItemViewHolder vodItemViewHolder = (VodItemViewHolder) viewHolder;
        FocusPageInfo.Data.Grid.ProductFocus productFocus = this.productFocusList.get(position);
        // A null entry returns before any view is set, so a recycled holder keeps what it showed
        // for its previous item.
        if (productFocus == null) {
            return;
        }
        TextView seriesName = vodItemViewHolder.seriesName;
        View playButton = vodItemViewHolder.playButton;
        TextView runText = vodItemViewHolder.runText;
        TextView numText = vodItemViewHolder.numText;
        FrameLayout adContainer = vodItemViewHolder.adContainer;
        VodDownloadBtnView downloadButton = vodItemViewHolder.descButton;
        // Holders are recycled, so the download button is reset and hidden on each bind.
        downloadButton.reset();
        vodItemViewHolder.descButton.setVisibility(View.GONE);
        if (ValueUtils.toInt(productFocus.product_focus_id) == this.selectedFocusId) {
            CurrentEpisodeLabel focusTextState = CurrentEpisodeLabel.INSTANCE;
            // The selected row's run text view is registered in the shared CurrentEpisodeLabel. Stored
            // text is applied only if it was saved for this same focus id and is non-empty.
            focusTextState.tv = runText;
            if (this.selectedFocusId == focusTextState.productId && !TextUtils.isEmpty(focusTextState.text)) {
                runText.setText(focusTextState.text);
            }
            runText.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            if (DeviceUtils.isPhone()) {
                // Clearing first removes any view left by an earlier bind, including the ad view
                // if it already sits here, before adding it again.
                adContainer.removeAllViews();
                if (this.adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(this.adView);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } else {
            runText.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (DeviceUtils.isPhone()) {
                // Non-selected rows on phones drop any ad left from a previous bind.
                adContainer.setVisibility(View.GONE);
                adContainer.removeAllViews();
            }
        }
        ImageLoader.load(vodItemViewHolder.icon, productFocus.cover_image_url);
        vodItemViewHolder.descText.setText(productFocus.name);
        seriesName.setText(productFocus.series_name);
        seriesName.setVisibility(View.VISIBLE);
        int episodeNumber = ValueUtils.toInt(productFocus.product_number);
        // A product number that converts to -1 shows empty text instead of a formatted episode.
        numText.setText(episodeNumber == -1 ? "" : EpisodeFormatter.format(episodeNumber));
        // is_movie equal to 1 hides the number; any other value shows it.
        if (ValueUtils.toInt(productFocus.is_movie) == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }
        // A new listener is made on each bind, bound to this row's item.
        vodItemViewHolder.root.setOnClickListener(new ProductFocusClickListener(this, productFocus));
        PremiumBadge.show(ValueUtils.toInt(productFocus.user_level), ValueUtils.toLong(productFocus.product_free_time), vodItemViewHolder.vipBadge);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; the layout depends only on DeviceUtils.isPad, and the view is
        // inflated with the application instance as context and left unattached, because
        // RecyclerView attaches it.
        return new VodItemViewHolder(LayoutInflater.from(BaseApplication.instance).inflate(DeviceUtils.isPad() ? R.layout.item_vod_choose_num_pad : R.layout.item_vod_choose_num, viewGroup, false));
    }
}
