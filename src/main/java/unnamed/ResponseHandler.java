/*
 * Coroutine-style callback for ad responses; onResponse by default just returns Unit, so
 * implementers need to supply only onResponseData.
 */
package unnamed;

import ads_mobile_sdk.a2;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.n13;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import kotlin.Unit;

public interface ResponseHandler {

  default Object onResponse(av0 data, ResponseInfo responseInfo, Continuation completion) {
    return Unit.INSTANCE;
  }

  Object onResponseData(n13 source, a2 data, ResponseInfo responseInfo, Continuation completion);
}
