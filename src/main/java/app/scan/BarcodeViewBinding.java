/*
 * Binds an inflated barcode-scanner view tree: bind finds the barcode surface and the viewfinder
 * under the given root and wraps them together with it. If either view is absent, bind throws a
 * NullPointerException naming the missing resource, so the layout must hold both.
 */
package app.scan;

import res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.qr.CustomBarcodeView;
import com.quavedor.qr.CustomViewFinderView;

public final class BarcodeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomBarcodeView barcodeView;

  @NonNull
  public final CustomViewFinderView viewFinder;

  private BarcodeViewBinding(@NonNull View rootView, @NonNull CustomBarcodeView barcodeView,
      @NonNull CustomViewFinderView viewFinder) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // The labeled block gives both failed checks one shared exit to the error code after it.
    missingId: {
      id = ViewIds.zxing_barcode_surface;
      CustomBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = ViewIds.zxing_viewfinder_view;
      CustomViewFinderView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new BarcodeViewBinding(rootView, barcodeView, viewFinder);
    }
    // For example, if the surface is found but not the viewfinder, id still holds
    // zxing_viewfinder_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
