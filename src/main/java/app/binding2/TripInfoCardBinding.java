/*
 * Binds a card whose root is a MaterialCardView: bind finds the map image and two included
 * layouts, turning each include into its own child binding (RentalInfoBinding for the current
 * rental, TripSummaryBinding for the last), then builds the card binding from them. Only bind
 * exists, so the card is inflated elsewhere.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.remoteimageview.RemoteImageView;
import com.google.android.material.card.MaterialCardView;

import app.di.ViewIds;

public final class TripInfoCardBinding implements ViewBinding {
  private final MaterialCardView rootCard;

  public final RentalInfoBinding currentRentalInfo;

  public final TripSummaryBinding lastRentalInfo;

  public final RemoteImageView remoteMapImage;

  /**
   * Parameters come in a different order from the fields, with the image second, so callers must
   * follow this list rather than the field order.
   */
  private TripInfoCardBinding(MaterialCardView rootCard,
      RemoteImageView remoteMapImage, RentalInfoBinding currentRentalInfo,
      TripSummaryBinding lastRentalInfo) {
    this.rootCard = rootCard;
    this.currentRentalInfo = currentRentalInfo;
    this.lastRentalInfo = lastRentalInfo;
    this.remoteMapImage = remoteMapImage;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootCard;
  }

  public static TripInfoCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.remoteMapImage;
      RemoteImageView remoteMapImage = (RemoteImageView) ViewBindings.findChildViewById(rootView, id);
      if (remoteMapImage == null) {
        break missingId;
      }

      id = ViewIds.tripCurrentRentalInfoLayout;
      View currentRentalInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentRentalInfo == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include is found, before the last-rental
      // lookup; if that later view is missing, the method still throws and this object is
      // discarded.
      RentalInfoBinding currentRentalInfoBinding = RentalInfoBinding.bind(currentRentalInfo);

      id = ViewIds.tripLastRentalInfoLayout;
      View lastRentalInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastRentalInfo == null) {
        break missingId;
      }
      TripSummaryBinding lastRentalInfoBinding = TripSummaryBinding.bind(lastRentalInfo);

      return new TripInfoCardBinding((MaterialCardView) rootView, remoteMapImage,
          currentRentalInfoBinding, lastRentalInfoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
