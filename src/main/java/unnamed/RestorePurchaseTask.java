/*
 * Posts a restore request for one Google Play subscription and hands the reply to the result
 * handler. run builds a JSON body with the purchase token, product id, app package name and
 * transaction id. It posts the body with authentication to the restore path under the API base URL
 * and reads the response text. An empty reply sends result 10022 with null; otherwise the handler
 * parses the JSON together with the transaction id.
 */
package unnamed;

import org.json.JSONObject;

public final class RestorePurchaseTask implements Runnable {
	public final SubscriptionResultHandler callback;

	public final String purchaseToken;
	public final String productId;
	public final String transactionId;

	public RestorePurchaseTask(SubscriptionResultHandler callback, String purchaseToken, String productId, String transactionId) {
		super();
		this.callback = callback;
		this.purchaseToken = purchaseToken;
		this.productId = productId;
		this.transactionId = transactionId;
	}

	@Override
	public final void run() {
		String jsonResponse = "";
		// Any exception, such as a network failure, is printed and leaves the reply empty. The
		// handler still receives the 10022 result, so callers always get an answer.
		try {
			String url = AppUrlHelper.getInstance().getApiBaseUrl();
			url = url.concat("/spu/bff/v2/iap/restore");

			JSONObject requestJson = new JSONObject();

			JsonUtils2.put(requestJson, "purchaseToken", purchaseToken);
			JsonUtils2.put(requestJson, "productId", productId);

			String packageName = BaseApplication.instance.getPackageName();
			JsonUtils2.put(requestJson, "packageName", packageName);

			JsonUtils2.put(requestJson, "transactionId", transactionId);

			requestJson.toString();

			HttpClientUtils.ResponseWrapper response = HttpClientUtils.postBytesWithAuth(url, requestJson.toString().getBytes());
			if (response != null) {
				jsonResponse = response.getBodyText();
				response.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (StringUtils2.isEmpty(jsonResponse)) {
			callback.sendResult(10022, null);
		} else {
			callback.handleSubscriptionJson(jsonResponse, transactionId);
		}
	}
}
