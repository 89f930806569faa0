package com.obmemex.media.data.tracking.constants;

/**
 * The screens the tracking library itself reports against; getValue() is the reported name. The
 * client's own screens are in client.viu.Screen.
 */
public enum Screen implements EnumConstant<String> {
    BACKGROUND("Background"),
    HOME("Home"),
    VIDEO_PLAYER("Video Player"),
    DOWNLOAD("Download"),
    Test("Test");

    private String value;

    Screen(String v) {
        value = v;
    }

    @Override
    public String getValue() {
        return value;
    }
}
