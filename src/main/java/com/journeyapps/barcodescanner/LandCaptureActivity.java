package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.zxing.client.android.R;

import unnamed.BackClickListener3;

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

        this.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener3(this));

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        captureManager = new CaptureManager(this, barcodeScannerView);
        // Runs after the view lookup because CaptureManager needs barcodeScannerView.
        // savedInstanceState is passed so a recreated activity can restore its state.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);

        // decode a single barcode, reporting through the decorated view's wrapped callback
        DecoratedBarcodeView decoratedView = captureManager.barcodeView;
        BarcodeView barcodeView = decoratedView.barcodeView;
        DecoratedBarcodeView.WrappedCallback wrappedCallback = decoratedView.new WrappedCallback(captureManager.callback);
        // The decode mode and callback are both set before the call below, so that call sees a
        // single-shot decode reporting through the wrapped callback.
        barcodeView.decodeMode = BarcodeView.DecodeMode.SINGLE;
        barcodeView.callback = wrappedCallback;
        barcodeView.i();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the manager destroyed and cancels its timer. A null token removes every pending
        // callback and message, so nothing runs after destruction.
        captureManager.destroyed = true;
        captureManager.inactivityTimer.cancel();
        captureManager.handler.removeCallbacksAndMessages(null);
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
        captureManager.d();
        captureManager.a();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 250 is the camera permission request code
        if (requestCode == 250) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureManager.barcodeView.barcodeView.d();
                return;
            }
            captureManager.b();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        captureManager.e();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so the lock value comes back in savedInstanceState when the activity is
        // recreated.
        outState.putInt("SAVED_ORIENTATION_LOCK", captureManager.orientationLock);
    }

}
