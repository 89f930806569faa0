/*
 * Wraps a status code and a nested list of AutoRecommendationInfo items.
 */
package com.dratatix.tv.lib.domain.autonext

import com.google.gson.annotations.SerializedName

data class AutoRecommendationResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("data")
    val data: ResponseData? = null
) {
    /**
     * Either this object or its list may be null when its key is absent.
     */
    data class ResponseData(
        @SerializedName("content_prediction")
        val contentPrediction: List<AutoRecommendationInfo>? = null
    )
}
