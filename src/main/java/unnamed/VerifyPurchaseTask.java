package unnamed;

import org.json.JSONObject;

/**
 * Sends a purchase that Google Play reported as bought to the server, which checks it and binds
 * the plan to the user. The reply comes back as message 10021 or 10022, like a restore.
 */
public final class VerifyPurchaseTask implements Runnable {
	public final SubscriptionResultHandler callback;

	public final String purchaseToken;
	public final String productId;
	public final String oldSku;
	public final String prorationMode;
	public final String transactionId;

	public VerifyPurchaseTask(SubscriptionResultHandler callback, String purchaseToken, String productId,
							  String oldSku, String prorationMode, String transactionId) {
		this.callback = callback;
		this.purchaseToken = purchaseToken;
		this.productId = productId;
		this.oldSku = oldSku;
		this.prorationMode = prorationMode;
		this.transactionId = transactionId;
	}

	@Override
	public final void run() {
		String jsonResponse = "";
		try {
			String url = AppUrlHelper.getInstance().getApiBaseUrl().concat("/spu/bff/v2/iap/verify");

			JSONObject requestJson = new JSONObject();
			JsonUtils2.put(requestJson, "purchaseToken", purchaseToken);
			JsonUtils2.put(requestJson, "productId", productId);
			JsonUtils2.put(requestJson, "packageName", BaseApplication.instance.getPackageName());
			JsonUtils2.put(requestJson, "transactionId", transactionId);
			// Only an upgrade names the plan it replaces and how.
			if (!StringUtils2.isEmpty(oldSku)) {
				JsonUtils2.put(requestJson, "oldProductId", oldSku);
				JsonUtils2.put(requestJson, "prorationMode", prorationMode);
			}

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
