/*
 * Maps one recommended title from snake_case JSON keys to Kotlin properties through Gson's
 * @SerializedName, carrying ids, display text and image URLs for a product or its series.
 */
package com.dratatix.tv.lib.domain.autonext

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter defaults to null, Kotlin also emits a no-argument constructor, so keys
 * absent from the JSON stay null. Product and series each offer landscape and portrait covers, and
 * any of them may be missing.
 */
data class AutoRecommendationInfo(
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("series_id")
    val seriesId : String? = null,
    @SerializedName("series_name")
    val seriesName: String? = null,
    @SerializedName("is_movie")
    val isMovie: Int? = null,
    @SerializedName("user_level")
    val userLevel: Int? = null,
    @SerializedName("poster_logo_url")
    val posterLogoUrl: String? = null,
    @SerializedName("product_cover_landscape_image_url")
    val productCoverLandscapeImageUrl: String? = null,
    @SerializedName("product_cover_portrait_image_url")
    val productCoverPortraitImageUrl: String? = null,
    @SerializedName("series_cover_landscape_image_url")
    val seriesCoverLandscapeImageUrl: String? = null,
    @SerializedName("series_cover_portrait_image_url")
    val seriesCoverPortraitImageUrl: String? = null,
    @SerializedName("series_category_name")
    val seriesCategoryName: String? = null,
    @SerializedName("product_number")
    val productNumber : Int? = null,
    @SerializedName("synopsis")
    val synopsis: String? = null,
    @SerializedName("grid_model_type")
    val gridModelType: String? = null
)
