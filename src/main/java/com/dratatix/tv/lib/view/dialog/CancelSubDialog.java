/*
 * Subscription cancellation dialog that shows what the user would lose, a support mail link and an
 * unsubscribe button, and reacts to request results delivered as messages. The constructor reads
 * the pending payment details from BaseApplication.pendingSession to get the end date and the
 * provider type, and then builds the view. For the flagged provider type the feature list is
 * hidden and a fixed tip is shown instead. Otherwise a feature-list request is queued and its
 * reply fills the list. Unsubscribing queues a second request, and handleMessage closes this
 * dialog and opens a CancelSubResultDialog for the success or the failure code.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.SubFeatureInfo;
import com.dratatix.tv.lib.domain.User.subscription.PaymentDetailInfo;
import com.gallelio.pad.R;

import java.util.List;
import java.util.Locale;

import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.DateUtils;
import unnamed.DefaultLocales;
import unnamed.EventBus2;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.MessageHandler;
import unnamed.QueuedTaskRunnable;
import unnamed.SubFeatureListRequest;
import unnamed.SearchSpaceItemDecoration;
import unnamed.SupportContact;
import unnamed.UnsubscribeRequest;
import unnamed.UnsubscribeTask;
import unnamed.UserUtils;

public class CancelSubDialog extends BaseDialog implements MessageHandler {
    private RecyclerView rv;
    private FeatureListAdapter adapter;
    /**
     * True only when vuclip is off and the subscription provider matches the compared name,
     * ignoring case. It selects the text-only layout in initDialog.
     */
    private boolean pldtType = false;

    /**
     * Set as the handler on both queued requests. The messages it carries are handled in
     * handleMessage.
     */
    private MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    /**
     * Subscription end date as read from the session. It is used in the loss tip and in the
     * success text, and it stays null if the session could not be read.
     */
    private String endTime;

    public CancelSubDialog() {
        // A missing or differently typed session throws here, either from a null dereference or a
        // failed cast. The catch keeps construction going with whatever fields were already set,
        // so endTime can stay null and pldtType false.
        try {
            PaymentDetailInfo paymentDetailInfo =
                    (PaymentDetailInfo) BaseApplication.pendingSession;
            PaymentDetailInfo.Data.Subscription subscription =
                    paymentDetailInfo.data.subscription;
            endTime = subscription.premiumUntil;
            if(!AppSettings.INSTANCE.vuclip){
                pldtType = "PLDT".equalsIgnoreCase(subscription.provider);//标识手机用户为PLDT
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The context is chosen after reading the session but before initDialog, which needs it
        // for the Dialog window and for the support mail intent. A phone gets the current
        // activity; other devices get activeFragment.
        if (BaseApplication.isPhone()) {
            context = AppBaseActivity.getNoNullActivity();
        }else {
            context = BaseApplication.activeFragment;
        }
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        // Back may dismiss the dialog, but taps outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(BaseApplication.instance, R.layout.dialog_cancel_sub, null);

        TextView tvSupport = (TextView) view.findViewById(R.id.tv_support);
        tvSupport.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSupport.setOnClickListener((v) -> {
                    // SENDTO with a bare mailto URI targets mail apps. The recipient and the
                    // feedback body go in extras.
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:"));
                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{SupportContact.getSupportEmail()});
                    data.putExtra(Intent.EXTRA_TEXT, UserUtils.getFeedbackInfo());
                    // Checks first that some app can handle the intent, since startActivity would
                    // otherwise throw. If none can, a toast is shown instead.
                    if (data.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(data);
                    } else {
                        ResourceUtils.showToast(R.string.login_page_send_email_failed);
                    }
                }
        );


        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener((v) -> {
                    closeDialog();
                }
        );

        rv = (RecyclerView) view.findViewById(R.id.rv);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);

        // For the flagged provider no feature request is sent, so rv stays hidden and never gets
        // an adapter.
        if (pldtType) {
            rv.setVisibility(View.GONE);
            tvTips.setText(ResourceUtils.getString(R.string.user_info_page_cancel_subscription_ph_pldt_cancel));

        } else {
            rv.setVisibility(View.VISIBLE);
            String loseBenefits = ResourceUtils.getString(R.string.user_info_page_cancel_subscription_lose_benefits);
            // The date is padded with a space on each side before it fills the first format slot.
            loseBenefits = String.format(loseBenefits, " " + DateUtils.formatDateSpaced(endTime) + " ");
            tvTips.setText(loseBenefits);

            // This local context is the application, and it shadows the dialog's context field for
            // the rest of the block. Here it is used only for the layout manager.
            Context context = BaseApplication.instance;
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);

            // The spacing is set before the decoration is attached.
            SearchSpaceItemDecoration divider = new SearchSpaceItemDecoration();
            divider.spacing = 5;
            rv.addItemDecoration(divider);
            rv.setLayoutManager(layoutManager);


            // handleMessage treats code 1 as the feature reply carrying a SubFeatureInfo. Until
            // that reply arrives, rv has no adapter and shows nothing.
            SubFeatureListRequest task = new SubFeatureListRequest();
            task.handler = handler;
            task.planName = UserUtils.getPlanName();
            EventBus2.getInstance().execute(new QueuedTaskRunnable(task, 2));
        }

        View btnUnsub = view.findViewById(R.id.btn_un_sub);
        // Each tap queues a new unsubscribe request. The outcome is handled in handleMessage,
        // which closes this dialog on either result code.
        btnUnsub.setOnClickListener((v) -> {

            UnsubscribeRequest task = new UnsubscribeRequest();
            task.handler = handler;
            EventBus2.getInstance().execute(new UnsubscribeTask(task, 1));

        });
        dialog.setContentView(view);
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes are checked with separate ifs, so each message is matched on its own. Code 1
        // builds a fresh adapter from the reply's features.
        if (msg.what == 1) {
            List<SubFeatureInfo.Features> list = ((SubFeatureInfo) msg.obj).getFeatures();
            adapter = new FeatureListAdapter(list);
            rv.setAdapter(adapter);
        }

        // On the success code, pendingSession is cleared before closing, so the cancelled payment
        // details are not read again. The result text shows the end date without the padding used
        // in the tip.
        if (msg.what == 10033) {
            BaseApplication.pendingSession = null;
            closeDialog();
            String title = ResourceUtils.getString(R.string.user_info_page_cancel_subscription_confirm_dialog_title);
            String cancelSuccess = ResourceUtils.getString(R.string.user_info_page_cancel_subscription_cancel_success);
            cancelSuccess = String.format(cancelSuccess, DateUtils.formatDateSpaced(endTime));
            CancelSubResultDialog cancelSubResultDialog = new CancelSubResultDialog(title, cancelSuccess);
            cancelSubResultDialog.showDialog();
        }

        // On the failure code, the dialog closes and a result dialog shows the error title and the
        // cannot-cancel text. pendingSession is left as it was.
        if (msg.what == 10034) {
            closeDialog();
            String title = ResourceUtils.getString(R.string.complete_registration_error_dialog_title);
            String cantCancel = ResourceUtils.getString(R.string.user_info_page_cancel_subscription_cannot_cancel);
            CancelSubResultDialog cancelSubResultDialog = new CancelSubResultDialog(title, cantCancel);
            cancelSubResultDialog.showDialog();
        }
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }


    /**
     * Inner and not static, so rows use the dialog's context and rv. Each row shows a feature logo
     * and the text for the current language.
     */
    public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.ViewHolder> {

        private List<SubFeatureInfo.Features> features;

        public FeatureListAdapter(List<SubFeatureInfo.Features> features) {
            this.features = features;
        }

        @Override
        public int getItemCount() {
            // A null feature list gives zero rows.
            if (features != null) {
                return features.size();
            } else {
                return 0;
            }
        }

        /**
         * Replaces the list and redraws every row.
         */
        public void setFeatures(List<SubFeatureInfo.Features> features) {
            this.features = features;
            notifyDataSetChanged();
        }

        @Override
        public FeatureListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_feature, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SubFeatureInfo.Features features = this.features.get(position);
            ImageLoader.load(holder.ivLogo,features.getUrl());
            // Feature text is a map keyed by language. Only the entry whose key matches the
            // current app language, ignoring case, is shown. If no key matches, the text stays
            // empty.
            Locale locale = DefaultLocales.getLocale(AppSettings.INSTANCE.currentLanguageId);
            String language = locale.getLanguage();
            // Cleared first because holders are recycled. Without this, a row with no matching key
            // would keep an earlier row's text.
            holder.tvContent.setText("");
            for (String key : features.getText().keySet()) {
                if (!language.equalsIgnoreCase(key)) {
                    continue;
                }

                // The value {JetSoOffer}, in any letter case, is a placeholder. It is replaced by
                // two string resources, and only the learn-more part is made clickable.
                if (features.getText().get(key).equalsIgnoreCase("{JetSoOffer}")) {
                    final String jetsoOffer = context.getString(R.string.user_info_page_cancel_subscription_jetso_offer);
                    final String learnMore = context.getString(R.string.user_info_page_cancel_subscription_jetso_offer_learn_more);
                    final String total = jetsoOffer + "   " + learnMore;

                    final SpannableString spannableString = new SpannableString(total);
                    // Both spans cover the learn-more tail. With a 12-character offer and a
                    // 10-character link, total has 12 + 3 + 10 = 25 characters, and the spans run
                    // from 15 to 25.
                    spannableString.setSpan(new JetsoCustomUrlSpan(rv.getContext()),
                            total.length() - learnMore.length(),
                            total.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),
                            total.length() - learnMore.length(),
                            total.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvContent.setText(spannableString);
                    // Without LinkMovementMethod, the click span would not react to taps.
                    holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.tvContent.setText(features.getText().get(key));
                }


                // Only the first matching key is used.
                break;
            }


        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivLogo;
            public TextView tvContent;


            public ViewHolder(View view) {
                super(view);
                ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
                tvContent = (TextView) view.findViewById(R.id.tv_content);

            }
        }
    }

}
