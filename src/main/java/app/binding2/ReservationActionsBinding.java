/*
 * Binds a cancel-reservation button and a start-rental button, both custom types, under a
 * LinearLayout root. bind requires both ids, throws naming the first absent one, and then casts
 * the root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.feature.map.rental.views.reservation.cancel.CancelReservationButton;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalButton;
import app.di.ViewIds;

public final class ReservationActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CancelReservationButton cancelButton;

  @NonNull
  public final StartRentalButton startButton;

  private ReservationActionsBinding(@NonNull LinearLayout rootView,
      @NonNull CancelReservationButton cancelButton, @NonNull StartRentalButton startButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationActionsBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The cancel button is checked first, so when both are absent the message names
      // cancelReservationButton.
      id = ViewIds.cancelReservationButton;
      CancelReservationButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // A view with the startRentalButton id but another class fails with ClassCastException at
      // this assignment, not with the missing-view error.
      id = ViewIds.startRentalButton;
      StartRentalButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type fails only once
      // both children were found.
      return new ReservationActionsBinding((LinearLayout) rootView, cancelButton, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
