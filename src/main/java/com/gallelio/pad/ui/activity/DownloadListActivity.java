/*
 * Shows the current user's downloaded products in a centred panel and lets the user select and
 * delete them. init fixes the screen size, and initView builds the views and posts a
 * LoadDownloadedProductsTask that carries the presenter. The results come back as message codes in
 * handleMessage, which stores the products and calls refreshList. refreshList rebuilds both
 * adapters from the products list. Edit swaps the list to EditAdapter, whose rows show a selection
 * state from selectedFlags. Delete checks that at least one row is selected, opens a confirmation
 * dialog and logs a deletion event for each selected product. trackScreen reports the download
 * count and sends the screen event at most once per resume.
 */
package com.gallelio.pad.ui.activity;

import unnamed.TrackingDimensions2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.DownloadProductManager;
import unnamed.ConfirmDeleteClickListener;
import unnamed.DbFactory;
import unnamed.DismissDialogClickListener;
import unnamed.DatabaseHelper;
import unnamed.EpisodeFormatter;
import unnamed.EventBus2;
import unnamed.MessageHandler;
import unnamed.ImageLoader;
import unnamed.LoadDownloadedProductsTask;
import unnamed.ResourceUtils;
import unnamed.PreferenceStore;
import unnamed.ProductItemClickListener;
import unnamed.ProductItemHolder;
import unnamed.ProductJsonMapper;
import unnamed.ProductLoadCallbackOwner;
import unnamed.DownloadQuery;
import unnamed.AppBaseActivity;
import unnamed.StringUtils2;
import unnamed.BuilderFormatter;
import unnamed.BaseApplication;
import unnamed.ColumnUtils;

public class DownloadListActivity extends AppBaseActivity implements View.OnClickListener {

    public View btnBack;
    public View btnCancel;
    public View btnEdit;
    public View btnDelete;
    public ProgressBar loadingBar;
    public TextView emptyText;
    public ListView productList;
    public ProductAdapter normalAdapter;
    public EditAdapter editAdapter;
    public List<Product_Info> products;
    public ProductLoadCallbackOwner presenter;
    public DownloadProductManager downloadManager;
    /**
     * One selection flag per list position, using the same index as products. Only the first
     * products.size() entries are cleared on entering edit mode. The array has a fixed 999 slots.
     */
    public final boolean[] selectedFlags = new boolean[999];
    /**
     * True from Edit until Cancel or back. It decides which adapter the list shows and whether
     * back closes the screen or only leaves edit mode.
     */
    public boolean editMode;
    public Dialog confirmDialog;
    public int screenWidth;
    public int screenHeight;
    /**
     * Passed to the presenter in initView so that load and delete results can be delivered back to
     * this activity.
     */
    public final MessageHandler.WeakMessageHandler messageHandler = new MessageHandler.WeakMessageHandler(this);
    /**
     * Limits the screen_download event to one send until onResume clears the flag again.
     */
    public boolean screenTracked = false;

    public ArrayList downloadItems;
    public ArrayList pendingItems;

    /**
     * When recheckCount is true and nothing has loaded yet, it returns without reporting, so a
     * resume before the first load does not record a count of 0. Otherwise the dimension is the
     * list size, or 0 when the list is null (for example after a failed load). With 3 products it
     * reports 3.
     */
    public final void trackScreen(boolean recheckCount) {
        if (recheckCount && products == null) {
            return;
        }
        if (products != null) {
            TrackingDimensions2.setDimensionInt(Dimension.NUMBER_OF_DOWNLOAD, products.size());
        } else {
            TrackingDimensions2.setDimensionInt(Dimension.NUMBER_OF_DOWNLOAD, 0);
        }
        if (!screenTracked) {
            screenTracked = true;
            TrackingDimensions2.createEventFacade().screen_download();
        }
    }

    /**
     * Calls trackScreen(false) first, so the count is reported even for an empty or failed load.
     * The Edit button is only dimmed to half opacity, not disabled; onClick guards the empty case
     * itself. New adapters are built on every call, so both reflect the current products list.
     */
    public final void refreshList() {
        trackScreen(false);

        if (products == null || products.isEmpty()) {
            btnEdit.setAlpha(0.5f);
            emptyText.setText(ResourceUtils.getString(R.string.user_center_menu_download_noresult));
            emptyText.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setAlpha(1f);
            emptyText.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);

            normalAdapter = new ProductAdapter();
            editAdapter = new EditAdapter();
            productList.setAdapter(normalAdapter);
            productList.setOnItemClickListener(new ProductItemClickListener(this));
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Codes: 0 means the load succeeded and obj holds the list; 1 means the load failed and
        // the list is cleared; 2 means the delete succeeded; 3 means the delete failed.
        switch (msg.what) {
            case 0: {
                // noinspection unchecked
                products = (List<Product_Info>) msg.obj;

                loadingBar.setVisibility(View.GONE);
                refreshList();
                break;
            }
            case 1: {
                loadingBar.setVisibility(View.GONE);
                products = null;
                refreshList();
                break;
            }
            case 2: {
                ResourceUtils.showToast(R.string.delete_success);
                break;
            }
            case 3: {
                ResourceUtils.showToast(R.string.delete_failed);
                // Loads the list again after a failed delete, so the screen matches what is
                // stored.
                presenter.reload();
                break;
            }
        }
    }

    @Override
    public final void init() {
        // Below Android O (API 26), the screen is locked to sensor landscape; from O on, the
        // request is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Make sure width > height
        if (BaseApplication.getScreenSize()[0] > BaseApplication.getScreenSize()[1]) {
            // A reported size of 1200x1920 gives screenWidth 1920 and screenHeight 1200, so the
            // layout maths below always uses the long side as the width.
            screenWidth = BaseApplication.getScreenSize()[0];
            screenHeight = BaseApplication.getScreenSize()[1];
        } else {
            screenWidth = BaseApplication.getScreenSize()[1];
            screenHeight = BaseApplication.getScreenSize()[0];
        }

        // The returned object is not kept here; each EditAdapter row calls DbFactory.create()
        // again.
        DbFactory.create();
    }

    @SuppressLint("RtlHardcoded")
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void initView() {
        setContentView(R.layout.activity_download_list);

        View ll_content = findViewById(R.id.ll_content);
        if (ll_content != null) {
            ViewGroup.LayoutParams params = ll_content.getLayoutParams();
            // The panel is half the long side wide and 85% of the short side tall: 1920x1200 gives
            // 960 by 1020.
            params.width = screenWidth / 2;
            params.height = (int) (screenHeight * 0.85);

            ((TextView) ll_content.findViewById(R.id.tv_title)).setText(getString(R.string.download_page_download_list));

            // The buttons and list are only looked up when ll_content exists. The listener setup
            // below assumes the layout contains it.
            btnBack = ll_content.findViewById(R.id.btn_back);
            btnCancel = ll_content.findViewById(R.id.btn_cancel);
            btnEdit = ll_content.findViewById(R.id.btn_edit);
            btnDelete = ll_content.findViewById(R.id.btn_delete);
            ((TextView) ll_content.findViewById(R.id.tv_detail_notice)).setText(ResourceUtils.getFormattedString(
                    R.string.download_page_expire_days,
                    new Object[]{BuilderFormatter.format(BaseApplication.adHeight, "", new StringBuilder())}));
            loadingBar = (ProgressBar) ll_content.findViewById(R.id.pb_wait);
            emptyText = (TextView) ll_content.findViewById(R.id.tv_content_none);
            productList = (ListView) ll_content.findViewById(R.id.menu_detail_list);
        }

        // Created before the load task is posted, because the task is given this presenter.
        presenter = new ProductLoadCallbackOwner(messageHandler);

        // Init download manager
        downloadManager = DownloadProductManager.INSTANCE;

        btnBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        // Missing extra defaults to false and is passed unchanged to the load task.
        boolean isNoService = getIntent().getBooleanExtra("is_no_service", false);

        // The load is requested through the event bus. Its outcome for this screen arrives as the
        // message codes handled in handleMessage.
        EventBus2.getInstance().post(new LoadDownloadedProductsTask(presenter, isNoService));

        AnalyticsHelper.fetchOthersRecommendations();
    }

    /** Shows the normal buttons and list again; back and Cancel both leave edit mode this way. */
    private void leaveEditMode() {
        btnBack.setVisibility(View.VISIBLE);
        btnEdit.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        editMode = false;
        // Selection flags are left as they are here; the next Edit clears them.
        productList.setAdapter(normalAdapter);
    }

    @Override
    public final void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing.
        if (editMode) {
            leaveEditMode();
        } else {
            finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }

            case R.id.btn_cancel: {
                if (editMode) {
                    leaveEditMode();
                }
                break;
            }

            // Edit only acts on a non-empty list. Clearing the flags first means selections from
            // an earlier edit session do not carry over.
            case R.id.btn_edit: {
                if (products != null && !products.isEmpty()) {
                    for (int i = 0; i < products.size(); i++) {
                        selectedFlags[i] = false;
                    }
                    btnBack.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                    // Delete starts unselected each time edit mode opens.
                    btnDelete.setSelected(false);
                    btnCancel.setVisibility(View.VISIBLE);

                    editMode = true;
                    productList.setAdapter(editAdapter);
                }
                break;
            }

            case R.id.btn_delete: {
                boolean hasItemSelected = false;

                // The scan stops at the first selected position. With a null list the loop body
                // never runs, so the "nothing selected" toast is shown.
                for (int i = 0; products != null && i < products.size(); i++) {
                    if (selectedFlags[i]) {
                        hasItemSelected = true;
                        break;
                    }
                }

                if (hasItemSelected) {
                    // This method removes nothing itself; the actual deletion is left to the OK
                    // listener, and the cancel listener is given the activity to close the dialog.
                    confirmDialog = new Dialog(this, R.style.dialog);
                    @SuppressLint("InflateParams")
                    View view = View.inflate(this, R.layout.dialog_confirm_deletions, null);
                    confirmDialog.setContentView(view);
                    view.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmDeleteClickListener(this));
                    view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(this));
                    confirmDialog.show();
                    
                    // Deletion events are logged as soon as the dialog is shown, before the user
                    // picks OK or cancel.
                    for (int i = 0; i < products.size(); i++) {
                        if (selectedFlags[i]) {
                            Product_Info product = products.get(i);
                            TrackingDimensions2.createEventFacade().event_download_deleted(ProductJsonMapper.map(product));
                        }
                    }
                } else {
                    ResourceUtils.showToast(R.string.no_item_has_selected);
                }
                break;
            }
        }
    }

    /**
     * Builds the edit-mode rows with a selection icon, thumbnail, name, episode number, size and
     * remaining days. getItem returns null and getItemId returns 0, so rows are identified only by
     * position.
     */
    public final class EditAdapter extends BaseAdapter {

        /**
         * Holds the holder of the row most recently bound, shared across getView calls.
         */
        public ViewHolder holder;

        public int getCount() {
            return products != null ? products.size() : 0;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("DefaultLocale")
        public View getView(int position, View convertView, ViewGroup parent) {
            User_Product userProduct = null;
            if (convertView == null) {
                convertView = View.inflate(BaseApplication.instance, R.layout.download_product_item_edit, null);
                holder = new ViewHolder();

                holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
                View product_area = convertView.findViewById(R.id.rl_product_area);
                ViewGroup.LayoutParams params = product_area.getLayoutParams();
                // The thumbnail is a ninth of screenWidth wide and 16:9 tall. Width 1920 gives
                // 213, and 213*9/16 = 119 by integer division.
                params.width = screenWidth / 9;
                params.height = params.width * 9 / 16;

                holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product_image);
                holder.downloadBackground = (RelativeLayout) convertView.findViewById(R.id.rl_product_download_background);
                holder.downloadProgress = (ProgressBar) convertView.findViewById(R.id.pb_product_download_progress);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
                holder.numberText = (TextView) convertView.findViewById(R.id.tv_product_number);
                holder.sizeText = (TextView) convertView.findViewById(R.id.tv_product_size);
                holder.expireLayout = convertView.findViewById(R.id.ll_download_expire);
                holder.expireDaysText = (TextView) convertView.findViewById(R.id.tv_expire_days);
                holder.downloadingAnimation = convertView.findViewById(R.id.animation_downloading);
                holder.textArea = convertView.findViewById(R.id.ll_text_area);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reads the flag at the row's position, so the icon matches the current selection
            // whenever the row is drawn again.
            holder.selectIcon.setSelected(selectedFlags[position]);

            Product_Info product = products.get(position);
            ImageLoader.load(holder.productImage, product.image_url);
            holder.nameText.setText(product.product_name);
            // A negative product_number hides the episode number. The size text only gets the " ｜
            // " separator when the number is shown.
            if (product.product_number >= 0) {
                holder.numberText.setVisibility(View.VISIBLE);
                holder.numberText.setText(EpisodeFormatter.format(product.product_number));
            } else {
                holder.numberText.setVisibility(View.GONE);
            }

            // Hide all irrelevant views first
            holder.downloadBackground.setVisibility(View.GONE);
            holder.expireLayout.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
            holder.downloadingAnimation.setVisibility(View.GONE);
            holder.textArea.setAlpha(1);

            long totalSize = product.total_size;
            // A total_size of 0 shows an empty size label instead of a formatted "0".
            if (totalSize == 0) {
                holder.sizeText.setText("");
            } else {
                String sizeStr = StringUtils2.formatSize(totalSize);
                if (product.product_number >= 0) {
                    sizeStr = " ｜ " + sizeStr;
                }
                holder.sizeText.setText(sizeStr);
            }

            // Look up the stored download record of the current user to show the remaining days
            DatabaseHelper dao = DbFactory.create();
            int userId = BaseApplication.getUserInfo().getUserId();
            // A user id of 0 falls back to the stored "sp_user_id", or -1 when that key is
            // missing.
            int queryUserId = userId == 0 ? PreferenceStore.getInt("sp_user_id", -1) : userId;
            // Takes the first User_Product matching both the user id and the product id. On
            // DbException the trace is printed and the row shows no expiry line.
            try {
                DownloadQuery query = DownloadQuery.from(User_Product.class);
                ColumnUtils where = ColumnUtils.equalTo(queryUserId, "user_id");
                where.and("product_id", "=", product.getProduct_id());
                query.where = where;
                userProduct = (User_Product) dao.findFirst(query);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (userProduct != null) {
                holder.expireLayout.setVisibility(View.VISIBLE);
                // Remaining days = expire_days minus whole days since download_time (milliseconds
                // / 86400000). With 30 days allowed and a download 2.5 days ago, that is 30 - 2 =
                // 28. The value goes negative once the period has passed.
                int remainDays = userProduct.expire_days.intValue()
                        - (int) ((System.currentTimeMillis() - userProduct.download_time) / 86400000);
                // The plural form is chosen by remainDays, and its text is passed as the format
                // argument.
                holder.expireDaysText.setText(ResourceUtils.getQuantityString(
                        new Object[]{String.valueOf(remainDays)}, R.plurals.common_remain_days_single, remainDays));
            }

            return convertView;
        }

        /**
         * Stored as the row view's tag so reused views skip the findViewById calls.
         */
        public final class ViewHolder {
            public ImageView selectIcon;
            public ImageView productImage;
            public RelativeLayout downloadBackground;
            public ProgressBar downloadProgress;
            public TextView nameText;
            public TextView numberText;
            public TextView sizeText;
            public View expireLayout;
            public TextView expireDaysText;
            public View downloadingAnimation;
            public View textArea;
        }
    }

    /**
     * Normal-mode adapter. Row building and view reuse are delegated to ProductItemHolder, which
     * receives the reused holder from the view tag, or a new one when there is no view to reuse.
     */
    public final class ProductAdapter extends BaseAdapter {

        public int getCount() {
            return products != null ? products.size() : 0;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ProductItemHolder holder = convertView == null ? new ProductItemHolder() : (ProductItemHolder) convertView.getTag();
            Product_Info product = products.get(position);
            // Changes the shared Product_Info in products itself, so the state stays set after the
            // row is drawn.
            product.setDownload_state(4);
            return holder.bind(product);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the flag lets each return to the screen send the screen event again. Passing
        // true sends nothing before the first load has arrived.
        screenTracked = false;
        trackScreen(true);
    }
}
