/*
 * Wraps the scanner layout's barcode surface, status text and viewfinder in one object so callers
 * reach them as typed fields. inflate attaches the layout to a required parent and passes that
 * parent to bind. bind looks each view up by ID in a fixed order and builds the binding only when
 * all three are found. Otherwise it reports the first missing ID and returns null.
 */
package com.google.zxing.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import unnamed.ViewUtils;
import unnamed.ErrorUtils;

public final class ZxingBarcodeScannerBinding {
  private final View rootView;

  public final BarcodeView zxingBarcodeSurface;

  public final TextView zxingStatusView;

  public final ViewfinderView zxingViewfinderView;

  private ZxingBarcodeScannerBinding(View rootView,
      BarcodeView zxingBarcodeSurface, TextView zxingStatusView,
      ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ZxingBarcodeScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is reported by name and gives null, because the layout is attached to the
    // parent and its views are then looked up under it.
    if (parent == null) {
      ErrorUtils.fail("parent");
      return null;
    }
    inflater.inflate(R.layout.zxing_barcode_scanner, parent);
    return bind(parent);
  }

  public static ZxingBarcodeScannerBinding bind(View rootView) {
    int id;
    // id always holds the ID last tried, so breaking out leaves it naming the first view not
    // found. For example, a missing status view stops the search with id set to zxing_status_view,
    // and the viewfinder is never looked up.
    missingId: {
      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = (BarcodeView) ViewUtils.findChildViewById(id, rootView);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = (ViewfinderView) ViewUtils.findChildViewById(id, rootView);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new ZxingBarcodeScannerBinding(rootView, zxingBarcodeSurface, zxingStatusView,
          zxingViewfinderView);
    }
    // The numeric ID is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorUtils.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
