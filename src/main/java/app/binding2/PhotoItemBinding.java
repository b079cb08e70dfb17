/*
 * Binds an item layout whose ConstraintLayout root also serves as the container field, with one
 * required child found by the photoRemoteImageView id. inflate builds the layout, optionally adds
 * it to a parent, and then binds it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.remoteimageview.RemoteImageView;
import app.di.LayoutIds;
import app.di.ViewIds;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RemoteImageView photoImage;

  private PhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RemoteImageView photoImage) {
    this.rootView = rootView;
    this.container = container;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent, and bind
    // needs the item root. When the parent is non-null, it still supplies layout params, and
    // addView attaches the root only when asked.
    View root = inflater.inflate(LayoutIds.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the child check. Afterwards, container and the root field hold the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.photoRemoteImageView;
      RemoteImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      return new PhotoItemBinding((ConstraintLayout) rootView, container, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
