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

/**
 * Lists product focus items. The row whose id equals selectedFocusId shows run text instead of a
 * play button and, on phones, hosts the loaded ad view.
 */
public final class ProductFocusAdapter extends RecyclerView.Adapter implements MessageHandler {
    public View adView;
    public final List<FocusPageInfo.Data.Grid.ProductFocus> productFocusList;
    public final int selectedFocusId;
    public String adMessageTag;
    public ProductListAdapter.AdLoadedListener adLoadedListener;
    public final MessageHandler.WeakMessageHandler handlerCallbackHelper = new MessageHandler.WeakMessageHandler(this);

    public ProductFocusAdapter(List<FocusPageInfo.Data.Grid.ProductFocus> list, int i10) {
        this.productFocusList = list;
        this.selectedFocusId = i10;
    }

    @Override
    public final int getItemCount() {
        return this.productFocusList.size();
    }

    @Override
    public final void handleMessage(Message message) {
        // Only messages passing the isSameInstance check against adMessageTag, carrying an
        // AdFrameLayout, are used. The ad is stored and every row is rebound so the selected row
        // can attach it.
        if (ViewUtils.isSameInstance(message, this.adMessageTag)) {
            Object obj = message.obj;
            if (obj instanceof AdFrameLayout) {
                this.adView = (View) obj;
                notifyDataSetChanged();
                ProductListAdapter.AdLoadedListener adLoadedListener = this.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        VodItemViewHolder vodItemViewHolder = (VodItemViewHolder) viewHolder;
        TextView textView;
        TextView textView2;
        FocusPageInfo.Data.Grid.ProductFocus productFocus = this.productFocusList.get(i10);
        // A null entry returns early, so the recycled holder keeps whatever its previous binding
        // showed.
        if (productFocus == null) {
            return;
        }
        TextView textView3 = vodItemViewHolder.seriesName;
        View view2 = vodItemViewHolder.playButton;
        TextView textView4 = vodItemViewHolder.runText;
        TextView textView5 = vodItemViewHolder.numText;
        FrameLayout frameLayout2 = vodItemViewHolder.adContainer;
        VodDownloadBtnView vodDownloadBtnView2 = vodItemViewHolder.descButton;
        // The download button is reset and hidden on every bind because holders are recycled
        // between rows.
        vodDownloadBtnView2.reset();
        vodItemViewHolder.descButton.setVisibility(8);
        if (ValueUtils.toInt(productFocus.product_focus_id) == this.selectedFocusId) {
            CurrentEpisodeLabel focusTextState = CurrentEpisodeLabel.INSTANCE;
            // The selected row's run text view is registered in the shared CurrentEpisodeLabel. Stored
            // text is applied only if it was saved for this same focus id and is non-empty.
            focusTextState.tv = textView4;
            if (this.selectedFocusId == focusTextState.productId && !TextUtils.isEmpty(focusTextState.text)) {
                textView4.setText(focusTextState.text);
            }
            textView4.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            if (DeviceUtils.isPhone()) {
                // Cleared before re-adding so a rebind never stacks the ad twice; Android's
                // addView rejects a child that already has a parent.
                frameLayout2.removeAllViews();
                if (this.adView != null) {
                    frameLayout2.setVisibility(View.VISIBLE);
                    frameLayout2.addView(this.adView);
                } else {
                    frameLayout2.setVisibility(View.GONE);
                }
            }
            textView2 = textView3;
            textView = textView5;
        } else {
            textView4.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            if (DeviceUtils.isPhone()) {
                frameLayout2.setVisibility(View.GONE);
                frameLayout2.removeAllViews();
            }
            textView = textView5;
            textView2 = textView3;
        }
        ImageLoader.load(vodItemViewHolder.icon, productFocus.cover_image_url);
        vodItemViewHolder.descText.setText(productFocus.name);
        textView2.setText(productFocus.series_name);
        textView2.setVisibility(View.VISIBLE);
        // A product_number of -1 shows empty episode text. Movies, where is_movie is 1, hide the
        // episode text entirely.
        int i11 = ValueUtils.toInt(productFocus.product_number);
        TextView textView6 = textView;
        textView6.setText(i11 == -1 ? "" : EpisodeFormatter.format(i11));
        if (ValueUtils.toInt(productFocus.is_movie) == 1) {
            textView6.setVisibility(View.GONE);
        } else {
            textView6.setVisibility(View.VISIBLE);
        }
        vodItemViewHolder.root.setOnClickListener(new ProductFocusClickListener(this, productFocus));
        PremiumBadge.show(ValueUtils.toInt(productFocus.user_level), ValueUtils.toLong(productFocus.product_free_time), vodItemViewHolder.vipBadge);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        // Pads inflate the pad item layout. Passing the parent with attachToRoot false keeps its
        // layout params without attaching.
        return new VodItemViewHolder(LayoutInflater.from(BaseApplication.instance).inflate(DeviceUtils.isPad() ? R.layout.item_vod_choose_num_pad : R.layout.item_vod_choose_num, viewGroup, false));
    }
}
