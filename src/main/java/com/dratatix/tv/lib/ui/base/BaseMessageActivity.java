package com.dratatix.tv.lib.ui.base;

/**
 * A legacy screen whose requests reply through its activity handler into handleMessage.
 */
public abstract class BaseMessageActivity extends BaseActivity {
}
