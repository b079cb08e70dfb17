/*
 * Binds a loading-indicator layout whose views are inflated straight into an existing parent, so
 * the parent becomes the binding's root. inflate adds the layout to the parent, then bind finds
 * the image among the parent's descendants.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView flippedImage;

  private LoadingIndicatorBinding(@NonNull View rootView, @NonNull ImageView flippedImage) {
    this.rootView = rootView;
    this.flippedImage = flippedImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's contents to parent right away. That is why
    // parent is required and checked just above.
    inflater.inflate(LayoutIds.pickebike_loading_indicator, parent);
    // The parent is bound, not a separate root, so getRoot returns the caller's own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.flippedImage;
      ImageView flippedImage = ViewBindings.findChildViewById(rootView, id);
      if (flippedImage == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new LoadingIndicatorBinding(rootView, flippedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
