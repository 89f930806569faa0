/*
 * Declares methods that turn an SDK response, an ad request, a base request or a boolean flag into
 * an untyped result.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public interface AdRequester {
    Object createFromResponse(ads_mobile_sdk.av2 response);

    Object buildRequest(AdRequest adRequest);

    Object buildBaseRequest(BaseRequest baseRequest);

    Object createForFlag(boolean enabled);

    Object createOtherForFlag(boolean enabled);
}
