/*
 * Exposes an image view and a circular progress indicator from a layout that is inflated directly
 * into a caller's parent. inflate attaches the layout's views and passes the parent to bind, which
 * then serves as the root. bind may also be given any existing view tree holding both ids.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RemoteImageBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ImageView remoteImage;

  private RemoteImageBinding(@NonNull View rootView,
      @NonNull CircularProgressIndicator progressBar, @NonNull ImageView remoteImage) {
    this.root = rootView;
    this.progressBar = progressBar;
    this.remoteImage = remoteImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RemoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.remote_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RemoteImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is looked up before the progress indicator, the reverse of the constructor's
      // parameter order, so when both are missing the message names the image id.
      id = ViewIds.remoteImage;
      ImageView remoteImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteImage == null) {
        break missingId;
      }

      id = ViewIds.remoteImageProgressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments are passed progress bar first to match the constructor, not the lookup order
      // above.
      return new RemoteImageBinding(rootView, progressBar, remoteImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
