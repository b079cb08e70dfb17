/*
 * Binds the button bar of an active rental: end, pause and QR checkout buttons plus a
 * ConstraintLayout Flow helper, all under a LinearLayout root. bind looks up five ids in a fixed
 * order, the end button first and the primary QR checkout button last, and throws naming the first
 * one absent. Two fields, endRentalButton and qrCheckoutButtonPrimary, share the end-rental button
 * type and are told apart only by their ids.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.quavedor.feature.map.rental.views.rental.endrental.EndActiveRentalButton;
import com.quavedor.feature.map.rental.views.rental.pauserental.PauseRentalButton;

public final class RentalButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EndActiveRentalButton endRentalButton;

  /**
   * Flow is a layout helper that positions referenced views rather than a widget of its own, but
   * bind still requires its id to be present.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final PauseRentalButton pauseButton;

  @NonNull
  public final Button qrCheckoutButton;

  /**
   * Has the same custom type as endRentalButton. The view under the qrCheckoutButtonPrimary id
   * must be an EndActiveRentalButton, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EndActiveRentalButton qrCheckoutButtonPrimary;

  private RentalButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull EndActiveRentalButton endRentalButton, @NonNull Flow flow,
      @NonNull PauseRentalButton pauseButton, @NonNull Button qrCheckoutButton,
      @NonNull EndActiveRentalButton qrCheckoutButtonPrimary) {
    this.rootView = rootView;
    this.endRentalButton = endRentalButton;
    this.flow = flow;
    this.pauseButton = pauseButton;
    this.qrCheckoutButton = qrCheckoutButton;
    this.qrCheckoutButtonPrimary = qrCheckoutButtonPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.endRentalButton;
      EndActiveRentalButton endRentalButton = ViewBindings.findChildViewById(rootView, id);
      if (endRentalButton == null) {
        break missingId;
      }

      id = ViewIds.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ViewIds.pauseButton;
      PauseRentalButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = ViewIds.qrCheckoutButton;
      Button qrCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCheckoutButton == null) {
        break missingId;
      }

      id = ViewIds.qrCheckoutButtonPrimary;
      EndActiveRentalButton qrCheckoutButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (qrCheckoutButtonPrimary == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above leaves the block on null. The
      // root cast runs last.
      return new RentalButtonsBinding((LinearLayout) rootView, endRentalButton, flow, pauseButton,
          qrCheckoutButton, qrCheckoutButtonPrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
