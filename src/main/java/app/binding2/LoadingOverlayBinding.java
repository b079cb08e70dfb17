/*
 * Binds a loading-overlay layout whose contents are inflated directly into a caller-supplied
 * parent, which then serves as the root. The single child is itself an included layout, so bind
 * wraps it in a nested LoadingBinding. Callers reach that layout's views through
 * rentalProgressViewLoadingOverlay.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class LoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingBinding rentalProgressViewLoadingOverlay;

  private LoadingOverlayBinding(@NonNull View rootView,
      @NonNull LoadingBinding rentalProgressViewLoadingOverlay) {
    this.rootView = rootView;
    this.rentalProgressViewLoadingOverlay = rentalProgressViewLoadingOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent as part of inflation, and parent is then bound as the root;
    // getRoot therefore returns the caller's parent.
    inflater.inflate(LayoutIds.loading_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rentalProgressViewLoadingOverlay;
      // Looked up as a plain View because it is the root of an included layout rather than a
      // single widget.
      View rentalProgressViewLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rentalProgressViewLoadingOverlay == null) {
        break missingId;
      }
      // This runs only after the null check, so LoadingBinding.bind always receives a found view.
      LoadingBinding binding_rentalProgressViewLoadingOverlay = LoadingBinding.bind(rentalProgressViewLoadingOverlay);

      return new LoadingOverlayBinding(rootView, binding_rentalProgressViewLoadingOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
