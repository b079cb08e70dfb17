/*
 * Inflates or binds the remote image layout. inflate merges the views into the given parent and
 * binds them with the parent as root. bind also works on a parent that already holds them. Both
 * lookups must succeed, or bind throws.
 */
package com.quavedor.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.R;

/**
 * Binds layout remote_image_view (a merge into RemoteImageView): the image and the progress bar
 * shown while it loads.
 */
public final class RemoteImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView remoteImage;

  private RemoteImageViewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull ImageView remoteImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.remoteImage = remoteImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a parent and no attach flag, LayoutInflater attaches the views to parent. A merge
    // layout needs this because it has no root of its own, so the parent is what gets bound.
    inflater.inflate(R.layout.remote_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RemoteImageViewBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so the shared throw names progressBar if the first
    // lookup fails and remoteImage if the second does.
    int id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = R.id.remoteImage;
      ImageView remoteImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteImage != null) {
        return new RemoteImageViewBinding(rootView, progressBar, remoteImage);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
