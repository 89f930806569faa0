/*
 * Binds the capture screen's layout, which has a RelativeLayout root holding top and bottom inset
 * views, a back button and a decorated barcode scanner. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and pass the inflated root to bind. bind
 * finds each child by ID in order and builds the binding only when all four exist. On the first
 * missing one it reports that ID and returns null.
 */
package com.google.zxing.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dratatix.tv.common.view.BottomInsetsView;
import com.dratatix.tv.common.view.TopInsetsView;

import unnamed.ViewUtils;
import unnamed.ErrorUtils;

public final class ZxingCaptureBinding {
  private final RelativeLayout rootView;

  public final BottomInsetsView bottomInsetsView;

  public final ImageView btnBack;

  public final TopInsetsView topInsetsView;

  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ZxingCaptureBinding(RelativeLayout rootView,
      BottomInsetsView bottomInsetsView, ImageView btnBack,
      TopInsetsView topInsetsView,
      DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.bottomInsetsView = bottomInsetsView;
    this.btnBack = btnBack;
    this.topInsetsView = topInsetsView;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ZxingCaptureBinding inflate(LayoutInflater inflater) {
    // The single-argument form uses no parent and never attaches the inflated view.
    return inflate(inflater, null, false);
  }

  public static ZxingCaptureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it. Attaching is left
    // to the explicit addView below, so the returned root is always the inflated layout, not the
    // parent.
    View root = inflater.inflate(R.layout.zxing_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the constructor call casts it after all four lookups
   * succeed.
   */
  public static ZxingCaptureBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. A missing back button,
    // for instance, leaves id at btn_back and skips the last two lookups.
    missingId: {
      id = R.id.bottomInsetsView;
      BottomInsetsView bottomInsetsView = (BottomInsetsView) ViewUtils.findChildViewById(id, rootView);
      if (bottomInsetsView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.topInsetsView;
      TopInsetsView topInsetsView = (TopInsetsView) ViewUtils.findChildViewById(id, rootView);
      if (topInsetsView == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = (DecoratedBarcodeView) ViewUtils.findChildViewById(id, rootView);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      return new ZxingCaptureBinding((RelativeLayout) rootView, bottomInsetsView, btnBack,
          topInsetsView, zxingBarcodeScanner);
    }
    // The ID is converted to its resource name so the failure message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorUtils.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
