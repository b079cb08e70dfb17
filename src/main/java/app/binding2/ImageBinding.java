/*
 * Wraps a FrameLayout root with a single ImageView found by id. bind throws through missing when
 * the image is absent and casts the root, which must be a FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

/**
 * View binding for a layout holding a single image.
 */
public final class ImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView image;

  private ImageBinding(FrameLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageBinding bind(@NonNull View rootView) {
    int id = ViewIds.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) return missing(rootView, id);
    return new ImageBinding((FrameLayout) rootView, image);
  }

  /**
   * Always throws NullPointerException naming the missing id's resource; the return type only
   * serves bind's return statement.
   */
  private static ImageBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
