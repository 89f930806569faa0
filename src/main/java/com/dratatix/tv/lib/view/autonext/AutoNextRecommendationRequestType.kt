package com.dratatix.tv.lib.view.autonext

/**
 * 推荐列表请求状态。
 */
enum class AutoNextRecommendationRequestType {
    /**
     * No request issued yet, unlike the three states below, which all follow a started request.
     */
    NONE,

    /** 已经发起请求，但还未返回结果 */
    REQUESTING,

    /** 本轮请求成功 */
    SUCCESS,

    /** 本轮请求失败 */
    FAIL
}
