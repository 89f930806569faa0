package com.obmemex.media.data.tracking.constants;

/**
 * Dimensions that hold for the whole app rather than one event (device, session, user,
 * subscription, attribution). They are kept in BasicTracker's global custom variables and copied
 * into each event. The numbers share one key space with client.viu.Dimension, so each takes a
 * slot that Dimension leaves free.
 */
public enum GlobalDimension implements EnumConstant<Integer> {
    DEVICE_ID(15),
    DEVICE_MODEL(16),
    DEVICE_IP(17),
    DEVICE_OS(23),
    DEVICE_OS_VERSION(40),
    LEAD_IN_REFERRER(41),
    APP_SESSION_ID(42),
    ACTIVITY_SESSION_ID(43),
    DEVICE_TYPE(44),
    USER_ID(48),
    INSTALLATION_ID(49),
    LEAD_IN_REFERRER_ID(50),
    USER_SUBSCRIPTION_SOURCE(51),
    SUBSCRIPTION_SKU(52),
    SCREEN_NAME(53),
    SCREEN_SESSION_ID(54),
    UTM_SOURCE(55),
    UTM_MEDIUM(56),
    UTM_CAMPAIGN(57),
    UTM_TERM(58),
    UTM_CONTENT(64),
    INSTALL_REFERRER(68),
    HTTP_REFERRER(69),
    VU_DEVICE_ID(70),
    OFFER_PARTNER(71),
    OFFER_ID(78),
    MSISDN(81),
    COUNTRY_CODE(82),
    CARRIER_NAME(89),
    CARRIER_ID(92),
    APP_SET_ID(93),
    ADVERTISING_ID(103),
    WINDOW_WIDTH(104),
    WINDOW_HEIGHT(105),
    VUCLIP_USER_ID(109),
    VUCLIP_PARTNER_NAME(110),
    VUCLIP_PARTNER_ID(115),
    VUCLIP_PARTNER_USER_ID(116),
    VUCLIP_IDENTITY(117),
    VULICP_IDENTITY_TYPE(120),
    VUCLIP_PRIVILEGE_TYPE(121),
    VUCLIP_PRIVILEGES(122),
    TAGGING_VERSION(123),
    SYSTEM_LANGUAGE(124),
    APP_LANGUAGE(125),
    SCREEN_INCH(126),
    PAGE_FULL_PATH(129),
    Firebase_Instance_ID(138),
    EVENT_TIMESTAMP(142),
    DEVICE_TIMEZONE(144),
    DEVICE_NETWORK_MODE(151),
    APP_LAUNCH_TRIGGER(152),
    ACCOUNT_TYPE(154),
    USER_SUBS_TYPE(155),
    USER_SUBS_PACKAGE_NAME(165),
    USER_OFFER_NAME(166),
    USER_OFFER_ID(169),
    USER_OFFER_PARTNER_NAME(170),
    SUBS_BILLING_PARTNER(171),
    BRAZE_UUID(172),
    APPSFLYER_ID(173),
    USER_SUBSCRIPTION_PLAN_NAME(174),
    USER_SUBSCRIPTION_START_DATE(175),
    USER_SUBSCRIPTION_END_DATE(176),
    USER_SUBSCRIPTION_PARTNER_NAME(177),
    USER_SUBSCRIPTION_PACKAGE_ID(178),
    SUBSCRIPTION_FREQUENCY(179),
    SOCIAL_LOGIN_ID(180),
    HMS_INDICATOR(181);

    private Integer value;

    GlobalDimension(int i) {
        value = i;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
