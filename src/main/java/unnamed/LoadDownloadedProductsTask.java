/*
 * Loads the current user's finished downloads from the local database and reports them to the
 * owner through onProductsLoaded. It resolves the user id, lists that user's User_Product rows,
 * and fetches each matching Product_Info in download state 4. Expired products are set to state
 * 999, their files are deleted and they are removed from DownloadSettings. Products with a future
 * download time are posted for deletion. Code 1 means no user or a database error; code 0 means
 * success.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LoadDownloadedProductsTask implements Runnable {
    /**
     * Selects the no-service preference key for the user id when nobody is logged in.
     */
    public final boolean noService;
    public final ProductLoadCallbackOwner owner;

    public LoadDownloadedProductsTask(ProductLoadCallbackOwner owner, boolean noService) {
        this.owner = owner;
        this.noService = noService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductLoadCallbackOwner owner = this.owner;
        DatabaseHelper databaseHelper = owner.databaseHelper;
        // A logged-in user's id wins. Otherwise the stored id is read, defaulting to -1.
        int userId = BaseApplication.userLoggedIn
                ? BaseApplication.getUserInfo().getUserId()
                : noService
                        ? PreferenceStore.getInt("sp_user_id_no_service", -1)
                        : PreferenceStore.getInt("sp_user_id", -1);
        if (userId == -1) {
            owner.onProductsLoaded(1, null);
            return;
        }
        try {
            DownloadQuery query = DownloadQuery.from(User_Product.class);
            query.where = ColumnUtils.equalTo(userId, "user_id");
            List userProducts = databaseHelper.findAll(query);
            // No rows, or a null result, reports code 0 with a null list rather than an empty one.
            if (userProducts != null && !userProducts.isEmpty()) {
                ArrayList<Product_Info> result = new ArrayList<>();
                int i = 0;
                while (i < userProducts.size()) {
                    User_Product userProduct = (User_Product) userProducts.get(i);
                    DownloadQuery query2 = DownloadQuery.from(Product_Info.class);
                    query2.where = ColumnUtils.equalTo(((User_Product) userProducts.get(i)).getProduct_id(), "product_id");
                    query2.where.and("download_state", "=", 4);
                    Product_Info productInfo = (Product_Info) databaseHelper.findFirst(query2);
                    if (productInfo != null) {
                        // Expiry is given in days and compared in milliseconds
                        if (System.currentTimeMillis() - userProduct.getDownload_time()
                                > userProduct.getExpire_days().intValue() * 86400000L) {
                            // Example: expire_days 7 allows 604800000 ms, so a product downloaded
                            // eight days ago is expired. The long multiplier keeps the product
                            // from overflowing int.
                            productInfo.setDownload_state(999);
                            databaseHelper.update(productInfo);
                            FileUtils.deleteRecursively(new File(productInfo.save_path));
                            DownloadSettings.getInstance().removeProduct(productInfo);
                        }
                        // A download time later than now sends the product to a DeleteProductsTask
                        // on EventBus2 for the logged-in user, instead of adding it to the result.
                        if (userProduct.getDownload_time() > System.currentTimeMillis()) {
                            productInfo.getProduct_name();
                            ArrayList<Product_Info> products = new ArrayList<>();
                            products.add(productInfo);
                            int currentUserId = BaseApplication.getUserInfo().getUserId();
                            EventBus2.getDefault()
                                    .post(
                                            new DeleteProductsTask(
                                                    owner, products, currentUserId));
                            DownloadSettings.getInstance().removeProduct(productInfo);
                        } else {
                            // Inserting at index 0 leaves the result in reverse query order.
                            result.add(0, productInfo);
                        }
                    }
                    i++;
                }
                owner.onProductsLoaded(0, result);
            } else {
                owner.onProductsLoaded(0, null);
            }
        } catch (DbException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            owner.onProductsLoaded(1, null);
        }
    }
}
