package unnamed;

import android.util.Log;

/**
 * The main screen's listener on the splash ad step ("ad colony"). The step has already dropped the
 * ad and moved the startup chain on when this is told, so the main screen only notes the failure.
 */
public final class SplashAdFailedListener implements SplashAdTask.AdStateListener {
    @Override
    public final void onLoadFailed() {
        Log.i("MainActivity", "splash ad failed to load");
    }
}
