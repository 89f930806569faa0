/*
 * Runnable that removes a user's downloaded products from the local database and then reports to
 * the owner. For each product it loads every User_Product row with that product_id. If there is
 * more than one row, it deletes only this user's link. Otherwise it also deletes the product's
 * info and subtitle rows. After the loop the owner gets code 2, and a DbException stops the loop,
 * sends code 3 and is recorded to Crashlytics.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;
import com.dratatix.tv.lib.domain.download.User_Product;

import java.util.List;

public final class DeleteProductsTask implements Runnable {
    public final List products;
    public final ProductLoadCallbackOwner owner;
    public final int userId;

    public DeleteProductsTask(ProductLoadCallbackOwner owner, List products, int userId) {
        this.owner = owner;
        this.products = products;
        this.userId = userId;
    }

    @Override
    public final void run() {
        final List list = this.products;
        final int userId = this.userId;
        List otherUserProductList;
        final ProductLoadCallbackOwner productLoadCallbackOwner = this.owner;
        final DatabaseHelper dbHelper = productLoadCallbackOwner.dbHelper;
        try {
            for (int index = 0; index < list.size(); index++) {
                final Integer product_id = ((Product_Info) list.get(index)).product_id;
                DownloadQuery query = DownloadQuery.from(User_Product.class);
                query.where = ColumnUtils.equalTo(product_id, "product_id");
                // A null result goes to the else branch, like a single owner, so the product's own
                // rows are deleted too.
                otherUserProductList = dbHelper.findAll(query);

                // other users still own the product: only drop this user's link
                if (otherUserProductList != null && otherUserProductList.size() > 1) {
                    ColumnUtils userLink = ColumnUtils.equalTo(userId, "user_id");
                    userLink.and("product_id", "=", product_id);
                    dbHelper.delete(User_Product.class, userLink);
                } else {
                    ColumnUtils userLink = ColumnUtils.equalTo(userId, "user_id");
                    userLink.and("product_id", "=", product_id);
                    dbHelper.delete(User_Product.class, userLink);

                    dbHelper.delete(Product_Info.class, ColumnUtils.equalTo(product_id, "product_id"));
                    dbHelper.delete(Product_Subtitle.class, ColumnUtils.equalTo(product_id, "product_id"));
                }
            }

            // Code 2 is sent once, after all products, and is sent even for an empty list.
            productLoadCallbackOwner.onResult(2, null);

            return;
        } catch (DbException e) {
            e.printStackTrace();
            productLoadCallbackOwner.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
