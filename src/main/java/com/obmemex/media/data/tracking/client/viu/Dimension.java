/*
 * Enumerates the predefined dimension types and gives each constant a fixed integer key, which
 * getValue returns through the EnumConstant interface. Other code refers to a dimension by its
 * constant, as VideoSessionListener does when it compares an incoming key with
 * VIDEO_PLAYER_SESSION_ID. The key comes only from the number in each declaration, so changing a
 * number changes the key that every use of that constant produces, while reordering the constants
 * changes only their ordinal().
 */
package com.obmemex.media.data.tracking.client.viu;

import com.obmemex.media.data.tracking.constants.EnumConstant;

/**
 * Dimension Enumerator for predefined dimension type
 * <p>
 *
 */
public enum Dimension implements EnumConstant<Integer> {
    /**
     * DIMENSION_VIDEO_SERIES_NAME
     */
    VIDEO_SERIES_NAME(1),
    /**
     * DIMENSION_VIDEO_PRODUCT_ID
     */
    VIDEO_PRODUCT_ID(2),
    /**
     * Keys are not contiguous: 15 to 17 and 23 have no constant, and neither do many later
     * numbers. Code must not assume that the value equals the ordinal plus one, or index an array
     * by value.
     */
    EPISODE_RESOLUTION(3),
    SUBTITLE_STATUS(4),
    SEARCH_KEYWORD(5),
    SEARCH_KEYWORD_USER_INPUT(6),
    SEARCH_KEYWORD_GROUP(7),
    GRID_POSITION_IDENTIFIER(8),
    EPISODE_THUMBNAIL_URL(9),
    INFOLINE_ARTICLE_ID(10),
    VIDEO_TIME(11),
    VIDEO_CATEGORY_NAME(12),
    VIDEO_CATEGORY_ID(13),
    VIDEO_PRODUCT_EPISODE(14),
    INTERRUPTION_ORIGIN(18),
    SCREEN_MODE(19),
    USER_GESTURE(20),
    VIDEO_TIMELINE_FROM(21),
    VIDEO_TIMELINE_TO(22),
    AD_LIFE_ID(24),
    AD_SYSTEM(25),
    AD_DURATION(26),
    AD_WIDTH(27),
    AD_HEIGHT(28),
    AD_ID(29),
    AD_TITLE(30),
    AD_TARGETING_LOCATION(31),
    AD_TARGETING_BIRTHDAY(32),
    AD_TARGETING_GENDER(33),
    AD_LOAD_FAILURE_MESSAGE(34),
    AD_TYPE(35),
    VAST_REQUEST_URL(36),
    AD_URL(37),
    EPISODE_TAG(38),
    SCREEN_REFERRER(39),
    VIDEO_PLAY_MODE(45),
    VIDEO_SERIES_ID(46),
    LEAD_IN_REFERRER(47),
    COORDINATE_X(59),
    COORDINATE_Y(60),
    GRID_POSITION(61),
    VIDEO_PLAYER_SESSION_ID(62),
    CURRENT_TIMESTAMP(63),
    EPISODE_DURATION(65),
    CATEGORY_GENRE(66),
    CATEGORY_YEAR(67),
    LOGIN_METHOD(72),
    AD_SPACE_ID(73),
    STORE_URL(74),
    GRID_TITLE(75),
    AD_ERROR_CODE(76),
    INFOLINE_TITLE(77),
    SUBSCRIPTION_PAYMENT_METHOD(79),
    SUBSCRIPTION_PLAN_CODE(80),
    SUBSCRIPTION_SKU(83),
    PREVIEW_MODE(84),
    SUBSCRIPTION_ACCOUNT_NUMBER(85),
    SUBSCRIPTION_TOKEN(86),
    SUBSCRIPTION_ORDER_ID(87),
    LEAD_IN_LANDING(88),
    ERROR_CODE(90),
    ERROR_MESSAGE(91),
    ENTRY_POINT(94),
    NUMBER_OF_DOWNLOAD(95),
    PARTNER_TRIGGER_POINT(96),
    PARTNER_TRIGGER_ACTION(97),
    PREMIUM_ONLY(98),
    CONTAINER_WIDTH(99),
    CONTAINER_HEIGHT(100),
    REDEMPTION_CODE(101),
    SUBSCRIPTION_SESSION_ID(102),
    AREA_ID(106),
    DOWNLOAD_ISP(107),
    DOWNLOAD_CDN(108),
    SCREEN_META_DATA(111),
    IS_NEW_USER(112),
    SEARCH_RESULTS_FOUND(113),
    USER_TYPE(114),
    PLAY_DURATION(118),
    LAST_SEEK_POS(119),
    REQUEST_API(127),
    REGISTRATION_LOGIN_ENTRY(128),
    CONTENT_CP(130),
    CONTENT_DRM(131),
    CHANNEL_NAME(132),
    CONTENT_GENRE(133),
    CONTENT_LANGUAGE(134),
    VIDEO_TYPE(135),
    CONTENT_SUB_GENRE(136),
    CONTENT_THUMB_URL(137),
    CONTENT_TYPE(139),
    AVAILABLE_SUBTITLE_LANGUAGES(140),
    CHANNEL_ID(141),
    CURRENT_LIVE_OFFSET(143),
    HEARTBEAT_INTERVAL(145),
    SUBSCRIPTION_CURRENCY(146),
    SUBSCRIPTION_AMOUNT(147),
    IS_MUTE(148),
    VIDEO_PLAYER_NAME(149),
    VIDEO_PLAYER_VERSION(150),

    /**
     * DIMENSION_VIDEO_URL
     */
    VIDEO_URL(153),
    TIME_TAKEN(156),
    VIDEO_AD_STATUS(157),
    VIDEO_AD_LOAD_TIME(158),
    VIDEO_TOTAL_EPISODES(159),
    ITEM_MODEL_TYPE(160),
    VIDEO_COMPLETION_RATE(161),
    VIDEO_LATEST_PRODUCT_ID(162),
    VIDEO_NEXT_EPISODE_PRODUCT_ID(163),
    TRIGGER(164),
    GRID_MODEL_TYPE(167),
    GRID_INDEX(168),
    DATA_CONSUMED(182),
    EVENT_STATUS(189),
    ACCUM_VV_PAGE(212),
    PLAYLIST_ORDER(213),
    CONTENT_ENTRY(214),
    /**
     * From here the keys leave ascending order; for example, PLAN_NAME 201 follows CONTENT_ENTRY
     * 214. No two constants share a key, so a new constant needs a number not already used in this
     * list.
     */
    PLAN_NAME(201),
    PACKAGE_ID(191),
    PACKAGE_NAME(192),
    PARTNER_ID(193),
    PARTNER_NAME(203),
    CHANNEL_TYPE(217),
    ITEM_POSITION(220);

    // The mapped dimension key for the AMA tracker
    private Integer value;

    // The assigned key during instantiation
    Dimension(int i) {
        // The key is stored as a boxed Integer, so compare two getValue results above 127 with
        // equals and not ==, because autoboxing only caches the range -128 to 127.
        value = i;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
