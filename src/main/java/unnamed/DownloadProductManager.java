/*
 * Keeps one cache of download products keyed by product id, held by an enum singleton.
 * initDownloadList empties the cache and, only when SubscriptionTier.isActive() is true, starts a
 * load that is given mHandler. A success message replaces the whole cache, then asks
 * DownloadSphereManager to update ball state and refresh progress. The other methods add, replace,
 * remove or look up single entries, and each ignores null products and ids that ValueUtils.toInt
 * turns into zero or less.
 */
package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.download.Product_Info;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum DownloadProductManager implements MessageHandler {

  // 单例特性
  INSTANCE;

  private static final int GET_DATA_SUCCESS = 0;
  private static final int GET_DATA_FAILED = 1;
  // product_id -- Product_Info
  private Map<Integer, Product_Info> mProductInfoMap = new HashMap<>();

  /**
   * Wraps this instance and is handed to the loader in initDownloadList.
   */
  private MessageHandler.WeakMessageHandler mHandler = new MessageHandler.WeakMessageHandler(this);

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case GET_DATA_SUCCESS:
        List<Product_Info> productList = (List<Product_Info>) msg.obj;
        // 清空缓存
        mProductInfoMap.clear();
        // The cache is already cleared at this point, so an empty result still wipes earlier
        // entries, and the sphere refresh below is skipped.
        if (ListUtils2.isEmpty(productList)) {
          return;
        }

        for (Product_Info product : productList) {
          if (product == null) {
            continue;
          }
          // Entries whose id converts to zero or less are skipped; a product with id 0 never
          // enters the map.
          if (ValueUtils.toInt(product.getProduct_id()) <= 0) {
            continue;
          }
          mProductInfoMap.put(product.getProduct_id(), product);
        }
        DownloadSphereManager.getInstance().updateBallState();
        DownloadSphereManager.getInstance().refreshProgress();
    }
  }

  /**
   * Clearing first drops stale entries even when no load starts; the map fills only later, when
   * handleMessage receives a success message.
   */
  public void initDownloadList() {
    // 清空下载列表缓存
    clear();
    // 异步获取下载列表信息
    if (SubscriptionTier.isActive()) {
      new ProductLoadCallbackOwner(mHandler).load();
    } else {
      clear();
    }
  }

  /** 添加一个视频到下载列表 */
  public void addDownloadProduct(Product_Info product) {
    if (mProductInfoMap == null) {
      return;
    }
    if (product == null) {
      return;
    }
    if (ValueUtils.toInt(product.getProduct_id()) <= 0) {
      return;
    }
    // An id that is already cached is not replaced here; only changeState and changeProgress
    // replace stored products.
    if (!mProductInfoMap.containsKey(product.getProduct_id())) {
      mProductInfoMap.put(product.getProduct_id(), product);
    }
  }

  /** 修改下载列表某一个视频的状态 */
  public void changeState(Product_Info product) {
    if (mProductInfoMap == null) {
      return;
    }
    if (mProductInfoMap.size() == 0) {
      return;
    }
    if (product == null) {
      return;
    }
    if (ValueUtils.toInt(product.getProduct_id()) <= 0) {
      return;
    }
    // Only products that are already cached get replaced, so this method never makes the cache
    // grow.
    Product_Info productInfo = mProductInfoMap.get(product.getProduct_id());
    if (productInfo == null) {
      return;
    }
    mProductInfoMap.put(product.getProduct_id(), product);
  }

  /** 修改下载列表某一个视频的进度 */
  public void changeProgress(Product_Info product) {
    if (mProductInfoMap == null) {
      return;
    }
    if (mProductInfoMap.size() == 0) {
      return;
    }
    if (product == null) {
      return;
    }
    if (ValueUtils.toInt(product.getProduct_id()) <= 0) {
      return;
    }
    // The same rule as changeState applies: an uncached id is ignored, and a cached one is swapped
    // for the new object as a whole.
    Product_Info productInfo = mProductInfoMap.get(product.getProduct_id());
    if (productInfo == null) {
      return;
    }
    mProductInfoMap.put(product.getProduct_id(), product);
  }

  /** 从下载列表中删除视频 */
  public void removeProduct(Product_Info product) {
    if (mProductInfoMap == null) {
      return;
    }
    if (mProductInfoMap.size() == 0) {
      return;
    }
    if (product == null) {
      return;
    }
    if (ValueUtils.toInt(product.getProduct_id()) <= 0) {
      return;
    }
    mProductInfoMap.remove(product.getProduct_id());
  }

  /** 根据id从下载列表中获取对应状态的下载信息 */
  public Product_Info getProductInfo(int productId) {
    if (mProductInfoMap == null) {
      return null;
    }
    if (mProductInfoMap.size() == 0) {
      return null;
    }
    // Ids of zero or less return null without a lookup, since the add and load paths never store
    // them.
    if (productId <= 0) {
      return null;
    }
    return mProductInfoMap.get(productId);
  }

  /**
   * 清空下载视频集合
   */
  public void clear() {
    mProductInfoMap.clear();
  }

  /**
   * 当前下载视频数量
   */
  public int getCurrentCount() {
    return mProductInfoMap.size();
  }
}
