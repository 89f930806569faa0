package com.dratatix.tv.lib.router;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

import unnamed.ActivityRegistry;

/**
 * The sign-in and pay screens of this build, for older screens that open them by class: sign-in
 * is the host of the sign-in graph, pay the VIP transfer screen the Application registers.
 */
public final class PageRouter {
    public static final PageRouter INSTANCE = new PageRouter();

    public final Class<?> loginActivity = CommonNavGraphActivity.class;
    public final Class<?> payActivity = ActivityRegistry.vipTransferActivityClz;

    private PageRouter() {
    }
}
