package com.dratatix.tv.lib.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the legacy screens (welcome, guide, login, parental lock pages): onCreate runs init, then
 * initView; replies of their requests arrive in handleMessage. It keeps the open ones so that
 * finishAll can close them.
 */
public abstract class BaseActivity extends FragmentActivity {
    private static final List<Activity> activities = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    protected void init() {
    }

    protected void initView() {
    }

    public void handleMessage(Message msg) {
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
