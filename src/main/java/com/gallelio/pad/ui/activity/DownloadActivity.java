/*
 * Shows the user's downloaded products in a list that switches between a plain adapter and a
 * selectable edit adapter, and adjusts the upgrade and notice views to the user's membership
 * level. init builds dataLoader around messageHandler, and initView binds the views and starts the
 * first load. handleMessage stores the loaded list in products and calls refreshContent, which
 * picks either the empty state or one of the two adapters. Edit mode depends on editMode together
 * with the selected array, which is indexed by row position and shared by the item click listener,
 * the Delete handler and EditProductAdapter. The screen_download event is sent at most once per
 * resume, guarded by screenTracked.
 */
package com.gallelio.pad.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.UserCenterProductListView;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.BuilderFormatter;
import unnamed.CancelDeleteListener;
import unnamed.ColumnUtils;
import unnamed.ConfirmDeleteListener;
import unnamed.DatabaseHelper;
import unnamed.DbFactory;
import unnamed.DownloadItemOpener;
import unnamed.DownloadItemViewFactory;
import unnamed.DownloadQuery;
import unnamed.DownloadSettings;
import unnamed.EpisodeFormatter;
import unnamed.EventBus2;
import unnamed.ImageLoader;
import unnamed.ListUtils2;
import unnamed.MessageHandler;
import unnamed.PayPageLauncher;
import unnamed.PreferenceStore;
import unnamed.ProductJsonMapper;
import unnamed.ScrollListener;
import unnamed.ProductLoadCallbackOwner;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.UserManagerState;
import unnamed.UserRefreshRequest;
import unnamed.UserUtils;

public class DownloadActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Created in init; load() is called from initView, from Edit, after a failed delete (what 3)
     * and after returning from the category screen (request 1001).
     */
    public ProductLoadCallbackOwner dataLoader;
    /**
     * Null before the first result and after a what 1 message; both adapters and the click
     * handlers index into it by row position.
     */
    public List<Product_Info> products;
    public ProductListAdapter normalAdapter;
    public EditProductAdapter editAdapter;
    public DownloadSettings downloadManager;
    /**
     * 是否编辑模式标示
     */
    public boolean editMode;
    /**
     * 各个Item是否被选中标示
     */
    public final boolean[] selected = new boolean[999];
    public ArrayList productBuffer;
    public ArrayList productBackup;
    public UserCenterProductListView productListView;
    public TextView emptyText;
    public int screenWidth;
    public View waitProgress;
    public View cancelButton;
    public View editButton;
    public View deleteButton;
    public View backButton;
    /**
     * 前往下载分类页按钮。
     */
    public View toCategoryButton;
    public Dialog deleteDialog;
    public View downloadNoticeLayout;
    public TextView downloadNoticeText;
    public View vipButtonLayout;
    public ImageView vipIcon;
    public View noneContentUpgradeLayout;
    /**
     * Lets reportScreen send screen_download only once until onResume resets it.
     */
    public boolean screenTracked = false;

    /**
     * State 4 closes the screen; any other state refreshes the VIP badge and upgrade entry,
     * because both depend on the current membership level.
     */
    @Override
    public final void onUserStateChanged(int userState) {
        super.onUserStateChanged(userState);
        if (userState == 4) {
            DownloadActivity.this.finish();
        } else {
            updateVipState();
        }
    }

    /**
     * With screenShown true and products still null, nothing is reported, and the report waits for
     * refreshContent, which passes false. The dimension is the list size, or 0 when null. Example:
     * onResume arrives before loading and returns early; a what 0 message with 3 items then sets
     * NUMBER_OF_DOWNLOAD to 3 and sends screen_download once.
     */
    public final void reportScreen(boolean screenShown) {
        if (!screenShown || this.products != null) {
            if (this.products != null) {
                TrackingDimensions2.setDimensionInt(Dimension.NUMBER_OF_DOWNLOAD, this.products.size());
            } else {
                TrackingDimensions2.setDimensionInt(Dimension.NUMBER_OF_DOWNLOAD, 0);
            }
            if (!screenTracked) {
                screenTracked = true;
                // Send screen_download
                TrackingDimensions2.createEventFacade().screen_download();
            }
        }
    }

    /**
     * 刷新下载节目列表数据【包括编辑模式和正常模式】
     */
    public final void refreshContent() {
        updateVipState();

        // Passing false makes the screen event fire even when products is null, so an empty or
        // failed load is still reported, with a count of 0.
        reportScreen(false);

        // The empty branch returns before the item click listener is set; the edit button is only
        // dimmed, and onClick ignores Edit on an empty list.
        if (products == null || products.isEmpty()) {
            editButton.setAlpha(0.5f);

            emptyText.setText(ResourceUtils.getString(R.string.user_center_menu_download_noresult));
            emptyText.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.GONE);

            final int userLevel = UserUtils.getUserLevel();
            // updateVipState above has just made downloadNoticeLayout visible; for level 1 it is
            // hidden again so that only the upgrade block shows, while other levels get the notice
            // and the category button.
            if (userLevel == 1) {
                // 下载为空时，仅显示Upgrade按钮
                noneContentUpgradeLayout.setVisibility(View.VISIBLE);
                downloadNoticeLayout.setVisibility(View.GONE);
                toCategoryButton.setVisibility(View.INVISIBLE);
            } else {
                // 下载为空时，显示「前往下载分类页」按钮。
                noneContentUpgradeLayout.setVisibility(View.GONE);
                downloadNoticeLayout.setVisibility(View.VISIBLE);
                toCategoryButton.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            emptyText.setVisibility(View.INVISIBLE);
            toCategoryButton.setVisibility(View.INVISIBLE);
            productListView.setVisibility(View.VISIBLE);

            // Normal mode restores the full alpha that the empty case lowered; edit mode leaves
            // the alpha as it is.
            if (editMode) {
                productListView.setAdapter(editAdapter);
            } else {
                editButton.setAlpha(1);
                productListView.setAdapter(normalAdapter);
            }
        }

        // The listener is set again on every non-empty refresh and reads editMode when the click
        // happens, so one listener serves both adapters.
        productListView.setOnItemClickListener((parent, view, position, id) -> {
            final DownloadActivity _this = DownloadActivity.this;
            final boolean[] selectArray = _this.selected;
            if (_this.editMode) {
                ImageView selectBox = view.findViewById(R.id.iv_select);
                // Toggles the flag and the checkbox view together, so the view matches selected[]
                // until getView rebinds the row from the array.
                boolean newSelected = !selectArray[position];
                selectBox.setSelected(newSelected);
                selectArray[position] = newSelected;

                //若有选中项，则点亮“删除”按钮
                boolean hasSelected = false;
                try {
                    // Only the flags of the current list's rows count.
                    for (int i = 0; i < _this.products.size(); i++) {
                        if (selectArray[i]) {
                            hasSelected = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The Delete button's selected state only signals that something can be deleted;
                // the Delete handler in onClick checks the flags again by itself.
                boolean deleteActivited = hasSelected;
                deleteButton.setSelected(deleteActivited);
            } else {
                // In normal mode the tapped position maps directly to products, and the list check
                // keeps an empty or null list from being indexed.
                if (ListUtils2.isNotEmpty(_this.products)) {
                    Product_Info product = _this.products.get(position);
                    DownloadItemOpener.open(product);
                }
            }
        });
    }

    /**
     * 更新VIP升级相关状态：vipIcon、提示文字等。
     */
    public final void updateVipState() {
        // Shown on every call; refreshContent may hide it afterwards for a level 1 user with an
        // empty list.
        downloadNoticeLayout.setVisibility(View.VISIBLE);

        boolean isVip = UserUtils.isPremiumOrAbove();
        // Badge choice: level 3 gets the plus icon, the ads tier gets the lite icon, and other
        // premium users get the standard icon. Non-VIP users get the upgrade button instead of a
        // badge.
        if (isVip) {
            vipButtonLayout.setVisibility(View.GONE);

            vipIcon.setVisibility(View.VISIBLE);
            int userLevel = UserUtils.getUserLevel();
            if (userLevel == 3) {
                vipIcon.setImageResource(R.drawable.viu_vip_plus_white);
            } else if (UserUtils.isPremiumWithAds()) {
                vipIcon.setImageResource(R.drawable.viu_vip_lite);
            } else {
                vipIcon.setImageResource(R.drawable.viu_vip);
            }
        } else {
            vipButtonLayout.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each call; UpgradeClickListener holds no
            // state, so this has no side effect.
            vipButtonLayout.setOnClickListener(new UpgradeClickListener());

            vipIcon.setVisibility(View.GONE);
        }
        downloadNoticeText.setText(EpisodeFormatter.getDownloadNotice());
    }

    /**
     * what 0 carries the loaded list in obj, and what 1 clears products; both hide the spinner and
     * refresh the screen. what 2 and 3 report a delete result, and a failure also reloads the
     * list.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The cast is unchecked, so obj must hold Product_Info items or later get() calls
                // fail.
                products = (List<Product_Info>) msg.obj;
                waitProgress.setVisibility(View.GONE);
                refreshContent();
                break;
            case 1:
                waitProgress.setVisibility(View.GONE);
                products = null;
                refreshContent();
                break;
            case 2:
                ResourceUtils.showToast(R.string.delete_success);
                break;
            case 3:
                ResourceUtils.showToast(R.string.delete_failed);
                dataLoader.load();
                break;
        }
    }

    @Override
    public final void init() {
        // Sensor landscape is forced only below Android O, and it is set before super.init() runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();

        dataLoader = new ProductLoadCallbackOwner(messageHandler);

        // Only the width is kept; EditProductAdapter sizes each thumbnail from it.
        screenWidth = BaseApplication.getScreenSize()[0];

        BaseApplication.getScreenSize();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_download);
        View contentView = findViewById(R.id.ll_content);

        // The layout must contain ll_content, because the listener setup after this block
        // dereferences the views found inside it.
        if (contentView != null) {
            cancelButton = contentView.findViewById(R.id.btn_cancel);
            backButton = contentView.findViewById(R.id.btn_back);
            editButton = contentView.findViewById(R.id.btn_edit);
            deleteButton = contentView.findViewById(R.id.btn_delete);

            TextView detailNoticeView = contentView.findViewById(R.id.tv_detail_notice);
            detailNoticeView.setVisibility(View.VISIBLE);
            Object[] args = new Object[1];
            StringBuilder builder = new StringBuilder();
            // The one format argument of download_page_expire_days is BaseApplication.adHeight,
            // rendered by BuilderFormatter.
            args[0] = BuilderFormatter.format(BaseApplication.adHeight, "", builder);
            detailNoticeView.setText(ResourceUtils.formatString(R.string.download_page_expire_days, args));

            waitProgress = contentView.findViewById(R.id.pb_wait);
            emptyText = contentView.findViewById(R.id.tv_content_none);
            productListView = contentView.findViewById(R.id.menu_detail_list);

            downloadNoticeLayout = contentView.findViewById(R.id.ll_download_notice);
            downloadNoticeText = contentView.findViewById(R.id.tv_download_notice);
            vipButtonLayout = contentView.findViewById(R.id.ll_vip_button);
            vipIcon = contentView.findViewById(R.id.iv_vip);

            // 不存在任何下载视频时，需要往下载分类跳转。
            toCategoryButton = contentView.findViewById(R.id.btn_to_category);
            // 下载为空时，仅显示一个VIP升级入口。
            noneContentUpgradeLayout = contentView.findViewById(R.id.ll_none_content_upgrade);
            //设置提示文案
            TextView noneDownloadNoticeText = contentView.findViewById(R.id.tv_none_download_notice);
            noneDownloadNoticeText.setText(EpisodeFormatter.getDownloadNotice());

            //升级VIP按钮
            View upgradeButton = contentView.findViewById(R.id.btn_upgrade);
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingEventFacade eventFacade = TrackingDimensions2.createEventFacade();
                    eventFacade.event_download_list_upgrade();
                    PayPageLauncher.launch();

                    // The activity closes after the pay page is launched, so leaving the pay page
                    // does not return to this list.
                    finish();
                }
            });
            //设置问号图标显示，点击提示说明。
            View tipsImg = contentView.findViewById(R.id.iv_download_tips);
            tipsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViuDialog viuDialog = new ViuDialog.Builder(DownloadActivity.this).setTitle(ResourceUtils.getString(R.string.download_notice_title)).setContent(ResourceUtils.getString(R.string.download_notice_desc)).setConfirmButtonText(ResourceUtils.getString(R.string.ok)).build();
                    viuDialog.showDialog();
                }
            });
        }

        ScrollListener listViewListener = new ScrollListener(0);
        ViewCompat.setOnApplyWindowInsetsListener(productListView, listViewListener);


        downloadManager = DownloadSettings.getInstance();


        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        toCategoryButton.setOnClickListener(this);

        //初始化适配器
        normalAdapter = new ProductListAdapter();
        editAdapter = new EditProductAdapter();

        // The list content appears only once handleMessage gets what 0 or 1 and calls
        // refreshContent.
        dataLoader.load();

        UserManagerState.Companion broadcastFlow = UserManagerState.Companion;
        EventBus2.get("UserManager").post(new UserRefreshRequest(true));
        AnalyticsHelper.fetchOthersRecommendations();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used to open CategoryActivity from the empty-state button, so
        // coming back reloads the list whatever the result code.
        if (requestCode == 1001) {
            if (dataLoader != null) {
                dataLoader.load();
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean[] selectArray = this.selected;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                // Edit does nothing when there are no items, which matches the dimmed button.
                if (products == null || products.isEmpty()) {
                    break;
                }
                // Only the flags of the current rows are cleared; later entries may keep old
                // values, but every read stops at products.size().
                for (int i = 0; i < products.size(); i++) {
                    selectArray[i] = false;
                }

                TrackingEventFacade eventFacade = TrackingDimensions2.createEventFacade();
                eventFacade.event_buttonClick(Screen.DOWNLOAD, "Edit");

                backButton.setVisibility(View.GONE);
                editButton.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setSelected(false);
                cancelButton.setVisibility(View.VISIBLE);
                // The list is hidden and reloaded; editMode is set before the load, so the
                // refreshContent that follows attaches editAdapter.
                productListView.setVisibility(View.GONE);
                editMode = true;
                dataLoader.load();
                break;
            case R.id.btn_cancel:
                // Cancel leaves edit mode; selection flags are kept and cleared on the next Edit.
                if (editMode) {
                    leaveEditMode();
                }
                break;
            case R.id.btn_delete:
                // Checks the flags again instead of trusting deleteButton's selected state; with
                // nothing selected, only a toast is shown and no dialog opens.
                boolean hasSelected = false;
                for (int i = 0; products != null && i < products.size(); i++) {
                    if (selectArray[i]) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    ResourceUtils.showToast(R.string.no_item_has_selected);
                    return;
                }


                deleteDialog = new Dialog(this, R.style.dialog);
                View contentView = View.inflate(DownloadActivity.this, R.layout.dialog_confirm_deletions, null);
                deleteDialog.setContentView(contentView);

                View okButton = contentView.findViewById(R.id.btn_ok);
                okButton.setOnClickListener(new ConfirmDeleteListener(this));

                View cancelButton = contentView.findViewById(R.id.btn_cancel);
                cancelButton.setOnClickListener(new CancelDeleteListener(this));

                deleteDialog.show();

                // One download-deleted event is sent per selected row as soon as the dialog is
                // shown, before the user confirms or cancels.
                for (int i = 0; i < products.size(); i++) {
                    if (selectArray[i]) {
                        Product_Info productInfo = products.get(i);
                        TrackingDimensions2.createEventFacade().event_download_deleted(ProductJsonMapper.toJson(productInfo));
                    }
                }
                break;

            case R.id.btn_to_category:
                TrackingEventFacade buttonEventTracking = TrackingDimensions2.createEventFacade();
                buttonEventTracking.event_buttonClick(Screen.DOWNLOAD, "FindSthToDL");

                // Request code 1001 is the one onActivityResult matches to reload the list on
                // return.
                ResourceUtils.startActivityForResult(DownloadActivity.this, new Intent(DownloadActivity.this, CategoryActivity.class), 1001);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resetting the flag lets each resume report once; if products is still null here, the
        // report is left to refreshContent.
        screenTracked = false;
        reportScreen(true);
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.DOWNLOAD.getValue());
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.Download());
    }

    /** Shows the normal buttons and list again; back and Cancel both leave edit mode this way. */
    private void leaveEditMode() {
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editMode = false;
        // The rows are rebuilt by the normal adapter from the current products with no reload,
        // unlike Edit, which calls load().
        productListView.setAdapter(normalAdapter);
    }

    @Override
    public final void onBackPressed() {
        if (editMode) {
            // Same exit from edit mode as the Cancel button, with or without items.
            leaveEditMode();
        } else {
            DownloadActivity.this.finish();
        }
    }

    /**
     * 下载产品列表适配器
     */
    public final class ProductListAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a new row on every call and ignores convertView, so normal-mode rows are never
         * recycled.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Product_Info product = products.get(position);
            return new DownloadItemViewFactory().create(product);
        }
    }

    /**
     * 编辑模式数据适配器
     */
    public final class EditProductAdapter extends BaseAdapter {
        /**
         * Holds the holder from the most recent getView call only; each row keeps its own holder
         * in its view tag.
         */
        public ViewHolder holder;

        @Override
        public final int getCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            User_Product userProduct = null;
            View view;
            if (convertView == null) {
                // New rows are inflated with the application instance. The thumbnail is one ninth
                // of the screen width at 16:9; for example, a width of 1920 gives 213 by 213*9/16
                // = 119 after integer division.
                view = View.inflate(BaseApplication.instance, R.layout.download_product_item_edit, null);
                holder = new ViewHolder();
                holder.selectBox = view.findViewById(R.id.iv_select);
                View productArea = view.findViewById(R.id.rl_product_area);

                ViewGroup.LayoutParams params = productArea.getLayoutParams();
                params.width = screenWidth / 9;
                params.height = screenWidth / 9 * 9 / 16;

                holder.productImage = view.findViewById(R.id.iv_product_image);
                holder.downloadBackground = view.findViewById(R.id.rl_product_download_background);
                holder.progressBar = view.findViewById(R.id.pb_product_download_progress);
                holder.nameText = view.findViewById(R.id.tv_product_name);
                holder.numberText = view.findViewById(R.id.tv_product_number);
                holder.sizeText = view.findViewById(R.id.tv_product_size);
                holder.expireLayout = view.findViewById(R.id.ll_download_expire);
                holder.expireDaysText = view.findViewById(R.id.tv_expire_days);

                holder.downloadingAnimation = view.findViewById(R.id.animation_downloading);
                holder.textArea = view.findViewById(R.id.ll_text_area);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // The checkbox is bound from selected[] on every call, so a recycled row shows the
            // right flag for its new position.
            holder.selectBox.setSelected(selected[position]);
            Product_Info productInfo = products.get(position);

            ImageLoader.displayDownloadCardPicture(holder.productImage, productInfo.image_url);
            holder.nameText.setText(productInfo.product_name);

            String number;
            // A negative product_number hides the episode label, and bindSize then leaves out the
            // separator.
            if (productInfo.product_number >= 0) {
                holder.numberText.setVisibility(View.VISIBLE);
                number = EpisodeFormatter.formatEpisodeNumber(productInfo.product_number);
                holder.numberText.setText(number);
            } else {
                holder.numberText.setVisibility(View.GONE);
            }

            int download_state = productInfo.getDownload_state();
            // Every branch sets the visibility of the background, expiry, progress and animation
            // views and the text alpha, because a recycled row still carries the state of whatever
            // row it showed before.
            switch (download_state) {
                case 1:
                case 3:

                    holder.downloadBackground.setVisibility(View.GONE);
                    holder.expireLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadingAnimation.setVisibility(View.GONE);

                    holder.textArea.setAlpha(1);
                    bindProgress(productInfo, holder.progressBar);
                    bindSize(productInfo, holder.sizeText);

                    return view;
                case 2:

                    holder.downloadBackground.setVisibility(View.GONE);
                    holder.expireLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadingAnimation.setVisibility(View.VISIBLE);

                    holder.textArea.setAlpha(1);
                    bindProgress(productInfo, holder.progressBar);
                    bindSize(productInfo, holder.sizeText);

                    return view;
                case 4:

                    holder.downloadBackground.setVisibility(View.GONE);
                    holder.expireLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);

                    DownloadSettings settings = DownloadSettings.getInstance();
                    // In state 4 the animation shows only when
                    // DownloadSettings.provideBlueCursor() is true.
                    boolean provideBlueCursor = settings.provideBlueCursor();
                    if (provideBlueCursor) {
                        holder.downloadingAnimation.setVisibility(View.VISIBLE);
                    } else {
                        holder.downloadingAnimation.setVisibility(View.GONE);
                    }

                    holder.textArea.setAlpha(1);
                    bindSize(productInfo, holder.sizeText);

                    DatabaseHelper dbFactory = DbFactory.create();
                    int userId = BaseApplication.getUserInfo().getUserId();
                    // A user id of 0 falls back to the stored sp_user_id, and -1 is used when none
                    // is stored.
                    if (userId == 0) {
                        userId = PreferenceStore.getInt("sp_user_id", -1);
                    }
                    final int uid = userId;

                    // Looks up the User_Product row matching both user_id and product_id; a
                    // DbException is printed and leaves userProduct null, so the expiry area stays
                    // hidden.
                    try {
                        DownloadQuery query = DownloadQuery.from(User_Product.class);
                        ColumnUtils col1 = ColumnUtils.equalTo(uid, "user_id");
                        Object productId = productInfo.getProduct_id();
                        col1.and("product_id", "=", productId);
                        query.where = col1;
                        userProduct = (User_Product) dbFactory.findFirst(query);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (userProduct != null) {
                        holder.expireLayout.setVisibility(View.VISIBLE);

                        int maximumExpireDays = userProduct.expire_days;
                        // Elapsed time is cut to whole days. Example: expire_days 30 and a
                        // download 3.5 days ago give consumedDays 3 and remainDays 27.
                        long downloadedTs = System.currentTimeMillis() - userProduct.download_time;
                        int consumedDays = (int) (downloadedTs / 86400000);

                        int remainDays = maximumExpireDays - consumedDays;
                        String expireDays = String.valueOf(remainDays);

                        // The plural form is chosen by remainDays, and the text form of the same
                        // number fills the string.
                        String days = ResourceUtils.getQuantityString(new Object[]{expireDays}, R.plurals.common_remain_days_single, remainDays);
                        holder.expireDaysText.setText(days);
                    }
                    return view;
                case 999:

                    // Expired rows show the background overlay and the expired text, and their
                    // text area drops to half alpha.
                    holder.downloadBackground.setVisibility(View.VISIBLE);
                    holder.expireLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadingAnimation.setVisibility(View.GONE);

                    bindSize(productInfo, holder.sizeText);
                    holder.expireDaysText.setText(ResourceUtils.getString(R.string.download_expired));
                    holder.textArea.setAlpha(0.5f);

                    return view;
                case 0:
                    holder.downloadBackground.setVisibility(View.GONE);
                    holder.expireLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadingAnimation.setVisibility(View.GONE);
                    holder.textArea.setAlpha(1);
                    // State 0 blanks the size directly instead of calling bindSize, so no size
                    // appears even when total_size is known.
                    holder.sizeText.setText("");
                    return view;
                default:
                    holder.downloadBackground.setVisibility(View.GONE);
                    holder.expireLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadingAnimation.setVisibility(View.GONE);
                    holder.textArea.setAlpha(1);
                    bindSize(productInfo, holder.sizeText);
                    return view;
            }
        }

        /**
         * 下载Item内部控件组合
         */
        public final class ViewHolder {
            public ImageView productImage;// 缩略图
            public RelativeLayout downloadBackground;// 下载状态背景
            public ImageView selectBox;// 多选框
            public ProgressBar progressBar;// 下载进度
            public TextView nameText;// 剧集名称
            public TextView numberText;// 集数
            public TextView sizeText;// 文件大小
            public TextView expireDaysText;// 过期天数
            public View expireLayout;// 过期提示区域
            public View downloadingAnimation;
            public View textArea;
        }

        public void bindProgress(Product_Info product, ProgressBar progressBar) {
            // Progress is measured in ts segments; for example, a current value of 40 with a total
            // of 120 fills a third of the bar.
            int currentStep = product.getCurrent_download_ts();
            progressBar.setMax(product.getTotal_ts());
            progressBar.setProgress(currentStep);
        }

        public void bindSize(Product_Info product, TextView sizeView) {
            long size = product.total_size;

            // A size of zero shows nothing. Otherwise the separator is added under the same
            // product_number >= 0 test that shows the episode label.
            if (size == 0) {
                sizeView.setText("");
            } else {
                String sizeText = StringUtils2.formatFileSize(size);
                if (product.product_number >= 0) {
                    sizeText = " ｜ " + sizeText;
                }
                sizeView.setText(sizeText);
            }
        }
    }

    /**
     * Built around this activity and passed to dataLoader in init.
     */
    public final MessageHandler.WeakMessageHandler messageHandler = new MessageHandler.WeakMessageHandler(this);
}
