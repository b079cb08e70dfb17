/*
 * Binds a card whose root is a MaterialCardView, holding a RemoteImageView and an included layout
 * exposed as a nested TripSummaryBinding. inflate creates the card with the parent's layout
 * params, adds it only when asked, and binds the card itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.remoteimageview.RemoteImageView;
import com.google.android.material.card.MaterialCardView;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class TripItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RemoteImageView remoteMapImage;

  /**
   * Nested binding over the included layout; its children are reached through it, not through this
   * class.
   */
  @NonNull
  public final TripSummaryBinding tripSimpleLayout;

  private TripItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RemoteImageView remoteMapImage, @NonNull TripSummaryBinding tripSimpleLayout) {
    this.rootView = rootView;
    this.remoteMapImage = remoteMapImage;
    this.tripSimpleLayout = tripSimpleLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View view) {
    RemoteImageView remoteMapImage = ViewBindings.findChildViewById(view, ViewIds.remoteMapImage);
    int id = ViewIds.remoteMapImage;
    if (remoteMapImage != null) {
      View tripSimpleLayout = ViewBindings.findChildViewById(view, ViewIds.tripSimpleLayout);
      id = ViewIds.tripSimpleLayout;
      if (tripSimpleLayout != null) {
        // TripSummaryBinding.bind resolves the included layout's own views and can throw from
        // there before the card cast below runs.
        var tripSimpleLayoutBinding = TripSummaryBinding.bind(tripSimpleLayout);
        return new TripItemBinding((MaterialCardView) view, remoteMapImage,
            tripSimpleLayoutBinding);
      }
    }
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    var view = inflater.inflate(LayoutIds.item_trip, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return TripItemBinding.bind(view);
  }
}
