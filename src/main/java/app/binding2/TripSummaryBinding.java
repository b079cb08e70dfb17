/*
 * Binds a trip summary under a ConstraintLayout, with texts for duration and distance, price and
 * trip date. bind is the only way to create one. It finds the three texts in that order and
 * throws, naming the first id absent, instead of returning a partly filled binding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class TripSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView minutesAndDistanceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tripDateText;

  private TripSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView minutesAndDistanceText, @NonNull TextView priceText,
      @NonNull TextView tripDateText) {
    this.rootView = rootView;
    this.minutesAndDistanceText = minutesAndDistanceText;
    this.priceText = priceText;
    this.tripDateText = tripDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.minutesAndDistanceText;
      TextView minutesAndDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (minutesAndDistanceText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.tripDateText;
      TextView tripDateText = ViewBindings.findChildViewById(rootView, id);
      if (tripDateText == null) {
        break missingId;
      }

      // The root cast runs only after all three texts were found. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new TripSummaryBinding((ConstraintLayout) rootView, minutesAndDistanceText, priceText,
          tripDateText);
    }
    // Example: a layout containing only tripDateText fails at the first lookup and reports
    // minutesAndDistanceText, without searching further.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
