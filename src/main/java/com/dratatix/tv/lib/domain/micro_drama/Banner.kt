/*
 * Models one carousel banner item that can point to a series, a product or an advertisement, with
 * display, playback-permission and scheduling attributes. Every property is nullable and defaults
 * to null, so a Banner can be built from any subset of fields, and code reading it must handle
 * null for each one.
 */
package com.dratatix.tv.lib.domain.micro_drama

/**
 * As a data class it gets equals, hashCode, copy and toString over all properties, and equality
 * compares series_update_cycle element by element. Timestamps are held as strings and must be
 * parsed before numeric comparison, while durations use Long.
 */
data class Banner(
    val allow_download: String? = null,//允许下载，1允许；其余不允许
    val allow_telstb: String? = null,//允许互动电视机顶盒播放1允许；其余不允许
    val allow_tv: String? = null,//允许电视端播放，1允许；其余不允许
    val background_color: String? = null,//背景颜色代码，如果没有背景色或为空则用客户端默认颜色
    val banner_id: String? = null,//轮播图ID
    val free_time: Long? = null,//免费时长
    val image_click_url: String? = null,//图片点击跳转链接
    val image_navigation_url: String? = null,//图片导航链接（如有使用则优先导航）
    val image_url: String? = null,//图片链接
    val is_ad: String? = null,//是否广告，1是，其余是内容
    val is_free_premium_time: Int? = null,//是否免费专区连续播放 ，1是，其余否
    val is_movie: String? = null,//是否剧，1是，其余否，如不是剧说明是漫
    val is_parental_lock_limited: Int? = null,
    val offline_time: String? = null,//10位时间戳
    val poster_logo_url: String? = null,
    val premium_time: Long? = null,//通用时长，单位s
    val product_cover_image_url: String? = null,//产品封面链接
    val product_free_time: Long? = null,//产品的免费时长
    val product_id: String? = null,//产品ID
    val product_image_url: String? = null,//产品图片链接
    val product_number: Int? = null,//已发布集数
    val product_schedule_end_time: String? = null,//定时下架时间，10位时间戳，为null或""无定时下架事件
    val product_schedule_start_time: String? = null,//定时发布时间，10位时间戳，为null或""无定时上架事件
    val product_synopsis: String? = null,//产品简介
    val release_time: String? = null,//10位时间戳
    val released_product_total: Int? = null,//已发布内容总集数(对A/B环境都有效)
    val sequence_number: Int? = null,//卡序
    val series_category_id: String? = null,//剧所属分类ID
    val series_category_name: String? = null,//剧所属分类名称
    val series_id: String? = null,//剧ID
    val series_image_url: String? = null,//剧封面图片URL
    val series_name: String? = null,//剧名称
    val series_update_cycle: List<String>? = null,//更新周期 0：无，1：日更，...7，周更
    val series_update_cycle_description: String? = null,
    val source_flag: String? = null,
    val title: String? = null,//标题
    val title_background_color: String? = null,
    val user_level: Int? = null,//版权要求等级
)
