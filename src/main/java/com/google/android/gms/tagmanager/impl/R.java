package com.google.android.gms.tagmanager.impl;

public final class R {

  private R() {}

  public static final class string {
    public static final int tagmanager_preview_dialog_button = 2131953123;
    public static final int tagmanager_preview_dialog_message = 2131953124;
    public static final int tagmanager_preview_dialog_title = 2131953125;

    private string() {}
  }
}
