package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.zxing.client.android.R;

import unnamed.BackClickListener;

/**
 * Scanner screen that hands its lifecycle events to a CaptureManager built around the decorated
 * scanner view.
 */
public class LandCaptureActivity extends Activity {

    public DecoratedBarcodeView barcodeScannerView;
    public CaptureManager captureManager;

    @Override
    public final void finish() {
        super.finish();
        //自定义界面切换动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zxing_capture);

        this.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        captureManager = new CaptureManager(this, barcodeScannerView);
        // Runs after the view lookup because CaptureManager needs barcodeScannerView.
        // savedInstanceState is passed so a recreated activity can restore its state.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);

        // decode a single barcode, reporting through the decorated view's wrapped callback
        captureManager.decode();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the manager destroyed and cancels its timer and pending messages, so nothing runs
        // after destruction.
        captureManager.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first. The default handling runs only when the view does
        // not consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 250 is the camera permission request code: granted resumes the camera, refused shows
        // the manager's camera error.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so the lock value comes back in savedInstanceState when the activity is
        // recreated.
        captureManager.onSaveInstanceState(outState);
    }

}
