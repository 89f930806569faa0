package unnamed;

import okhttp3.FormBody;

/**
 * Puts the product a signed-in viewer opens into the viewer's history (POST /api/user/history),
 * off the main thread.
 */
public final class PlayHistoryTask extends Thread {
    public final int productId;

    public PlayHistoryTask(int productId) {
        this.productId = productId;
    }

    @Override
    public void run() {
        if (productId <= 0) {
            return;
        }
        String url = AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getUserHistoryUrl(), null);
        FormBody form = new FormBody.Builder().add("productId", String.valueOf(productId)).build();
        HttpClientUtils.ResponseWrapper answer = HttpClientUtils.postForm(url, form, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN, null);
        if (answer != null) {
            answer.close();
        }
    }
}
