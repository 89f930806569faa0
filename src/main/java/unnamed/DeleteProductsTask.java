package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;
import com.dratatix.tv.lib.domain.download.User_Product;

import java.util.List;

/**
 * Deletes the given downloaded products for one user. It reports 2 on success and 3 on a database
 * error.
 */
public final class DeleteProductsTask implements Runnable {
    public final List products;
    public final ProductLoadCallbackOwner owner;
    public final int userId;

    public DeleteProductsTask(ProductLoadCallbackOwner productLoadCallbackOwner, List list, int i) {
        this.owner = productLoadCallbackOwner;
        this.products = list;
        this.userId = i;
    }

    @Override
    public final void run() {
        final List list = this.products;
        final int i = this.userId;
        List otherUserProductList;
        final ProductLoadCallbackOwner productLoadCallbackOwner = this.owner;
        final DatabaseHelper dbHelper = productLoadCallbackOwner.dbHelper;
        Exception e;
        try {
            for (int i2 = 0; i2 < list.size(); i2++) {
                final Integer product_id = ((Product_Info) list.get(i2)).product_id;
                DownloadQuery query = DownloadQuery.from(User_Product.class);
                query.where = ColumnUtils.equalTo(product_id, "product_id");
                // The count includes this user's own row. Two rows means one other owner remains,
                // so the product is kept.
                otherUserProductList = dbHelper.findAll(query);

                // other users still own the product: only drop this user's link
                if (otherUserProductList != null && otherUserProductList.size() > 1) {
                    ColumnUtils query2 = ColumnUtils.equalTo(i, "user_id");
                    query2.and("product_id", "=", product_id);
                    dbHelper.delete(User_Product.class, query2);
                } else {
                    ColumnUtils query2 = ColumnUtils.equalTo(i, "user_id");
                    query2.and("product_id", "=", product_id);
                    dbHelper.delete(User_Product.class, query2);

                    dbHelper.delete(Product_Info.class, ColumnUtils.equalTo(product_id, "product_id"));
                    dbHelper.delete(Product_Subtitle.class, ColumnUtils.equalTo(product_id, "product_id"));
                }
            }

            productLoadCallbackOwner.onResult(2, null);

            return;
        } catch (DbException e2) {
            e = e2;
            e.printStackTrace();
            productLoadCallbackOwner.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
