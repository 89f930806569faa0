/*
 * Final subclass of ads_mobile_sdk.xo that passes all twelve constructor arguments, ending with
 * the BaseRequest, unchanged to the superclass constructor and adds no behavior of its own.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import java.util.Optional;

public final class AdRequestWrapper extends ads_mobile_sdk.xo {
   public AdRequestWrapper(String tag, ads_mobile_sdk.a2 component, ads_mobile_sdk.xv environment, ads_mobile_sdk.kh3 scope, Optional optional, ads_mobile_sdk.z2 provider, ads_mobile_sdk.ph0 handler, AdSdkDependency dependency, ads_mobile_sdk.se2 store, ads_mobile_sdk.jz2 source, ads_mobile_sdk.ve2 options, BaseRequest request) {
      super(tag, component, environment, scope, optional, provider, handler, dependency, store, source, options, request);
   }
}
