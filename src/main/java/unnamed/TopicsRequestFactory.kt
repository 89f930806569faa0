/*
 * Converts the adapter's own request parameters into a platform GetTopicsRequest, copying the ads
 * SDK name and whether an observation should be recorded.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class TopicsRequestFactory(topicsManager: TopicsManager) : TopicsManagerAdapter(topicsManager) {
    override fun toTopicsRequest(request: TopicsRequestParams): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
