package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.ProductIdListInfo;

/**
 * Finds a product in the user's area and language (r=/product/listall: the product in every area
 * and language it is published in). 10013 carries the version in the current area and language,
 * 10014 one in the current area but another language, 10015 reports that there is none or that
 * the request failed. An answer the area check takes reports nothing.
 */
public final class ProductLoader {
    public final Handler handler;

    public ProductLoader(Handler handler) {
        this.handler = handler;
    }

    /** The request runs on EventBus2's pool; the answer comes back as a message. */
    public final void load(final int productId) {
        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String url = AppUrlHelper.buildLanguageUrl(UrlBuilder.build("/api/mobile?r=/product/listall") + "&product_id=" + productId, null);
                HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
                String body = response != null ? response.getBodyText() : null;
                if (response != null) {
                    response.close();
                }
                Message msg = Message.obtain();
                msg.what = 10015;
                if (!StringUtils2.isEmpty(body)) {
                    if (AreaUtils.handleAreaResponse(body, url)) {
                        return;
                    }
                    try {
                        ProductIdListInfo info = JsonUtils3.parseJson(ProductIdListInfo.class, body, null);
                        if (info != null && info.status != null && info.status.code != null && info.status.code == 0
                                && info.data != null && info.data.product != null) {
                            AppSettings settings = AppSettings.INSTANCE;
                            for (ProductIdListInfo.ProductIdList.ProductInfo product : info.data.product) {
                                if (product.area_id != settings.area) {
                                    continue;
                                }
                                if (product.language_flag_id == settings.currentLanguageId) {
                                    msg.what = 10013;
                                    msg.obj = product;
                                    break;
                                }
                                if (msg.what == 10015) {
                                    msg.what = 10014;
                                    msg.obj = product;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                handler.sendMessage(msg);
            }
        });
    }
}
