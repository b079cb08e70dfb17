/*
 * Binds five controls under a LinearLayout root: two custom button types, two plain Buttons and a
 * Flow helper from ConstraintLayout. bind looks up the five ids in order and throws naming the
 * first absent one; otherwise it casts the root and builds the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.feature.map.rental.views.pause.endrental.EndPauseRentalButton;
import com.quavedor.feature.map.rental.views.pause.resumerental.ResumeRentalButton;
import app.di.ViewIds;

public final class PausedRentalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the endRentalWhilePausedButton id.
   */
  @NonNull
  public final EndPauseRentalButton endRentalButton;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final Button checkoutButtonPrimary;

  @NonNull
  public final ResumeRentalButton resumeButton;

  private PausedRentalBinding(@NonNull LinearLayout rootView,
      @NonNull EndPauseRentalButton endRentalButton, @NonNull Flow flow,
      @NonNull Button checkoutButton, @NonNull Button checkoutButtonPrimary,
      @NonNull ResumeRentalButton resumeButton) {
    this.rootView = rootView;
    this.endRentalButton = endRentalButton;
    this.flow = flow;
    this.checkoutButton = checkoutButton;
    this.checkoutButtonPrimary = checkoutButtonPrimary;
    this.resumeButton = resumeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PausedRentalBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.endRentalWhilePausedButton;
      EndPauseRentalButton endRentalButton = ViewBindings.findChildViewById(rootView, id);
      if (endRentalButton == null) {
        break missingId;
      }

      // The Flow helper is required just like the buttons, so a layout without it fails binding.
      id = ViewIds.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // checkoutButton and checkoutButtonPrimary come from the qrCheckoutButton and
      // qrCheckoutButtonPrimary ids. Both are required, so a layout that holds only one of them
      // throws.
      id = ViewIds.qrCheckoutButton;
      Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = ViewIds.qrCheckoutButtonPrimary;
      Button checkoutButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonPrimary == null) {
        break missingId;
      }

      id = ViewIds.resumeRentalButton;
      ResumeRentalButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      // Argument order follows the constructor. The two Button arguments share a type, so swapping
      // them compiles but wires the wrong buttons.
      return new PausedRentalBinding((LinearLayout) rootView, endRentalButton, flow, checkoutButton,
          checkoutButtonPrimary, resumeButton);
    }
    // For example, if the resumeRentalButton view is absent, the four earlier lookups succeed and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
