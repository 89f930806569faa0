/*
 * Extends BaseDispatcher with four dispatch methods taking ads_mobile_sdk objects and returning
 * Object.
 */
package unnamed;

public interface ActionDispatcher extends BaseDispatcher {

    Object dispatch(ads_mobile_sdk.cy0 scriptContext);

    Object dispatchEvent(ads_mobile_sdk.q70 event);

    Object dispatchRequest(ads_mobile_sdk.sy0 request);

    Object dispatchCancel(ads_mobile_sdk.sy0 request);
}
