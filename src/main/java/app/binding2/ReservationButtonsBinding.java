/*
 * Binds an already-inflated group of reservation controls: bind takes an existing root view, finds
 * four required children in a fixed order, and wraps them together with the root as a
 * LinearLayout. No inflate method exists, so the layout is inflated elsewhere and reaches bind as
 * a view, as VehiclePaneBinding does for its browsingButtons lookup.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.feature.map.rental.views.reservation.directcheckin.DirectCheckInButton;
import com.quavedor.feature.map.rental.views.vehicleselected.startreservation.ReserveButton;

import app.di.ViewIds;

public final class ReservationButtonsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final DirectCheckInButton directCheckinButton;

  public final Button qrCheckInButton;

  public final TextView reservationTimeText;

  public final ReserveButton reserveButton;

  private ReservationButtonsBinding(LinearLayout rootLayout,
      DirectCheckInButton directCheckinButton, Button qrCheckInButton,
      TextView reservationTimeText, ReserveButton reserveButton) {
    this.rootLayout = rootLayout;
    this.directCheckinButton = directCheckinButton;
    this.qrCheckInButton = qrCheckInButton;
    this.reservationTimeText = reservationTimeText;
    this.reserveButton = reserveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups stop at the first null; for example, if qrCheckInButton is absent, directCheckinButton
   * has already been found, id was just set to ViewIds.qrCheckInButton, and the thrown message
   * carries that resource name, leaving reservationTimeText and reserveButton unchecked.
   */
  public static ReservationButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.directCheckinButton;
      // A view with this id but of another class passes the null check and then fails this cast
      // with ClassCastException.
      DirectCheckInButton directCheckinButton = (DirectCheckInButton) ViewBindings.findChildViewById(rootView, id);
      if (directCheckinButton == null) {
        break missingId;
      }

      id = ViewIds.qrCheckInButton;
      Button qrCheckInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qrCheckInButton == null) {
        break missingId;
      }

      id = ViewIds.reservationTimeText;
      TextView reservationTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationTimeText == null) {
        break missingId;
      }

      id = ViewIds.reserveButton;
      ReserveButton reserveButton = (ReserveButton) ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      return new ReservationButtonsBinding((LinearLayout) rootView, directCheckinButton,
          qrCheckInButton, reservationTimeText, reserveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
