/*
 * Binds a rental info layout whose ConstraintLayout root holds a date text view and an included
 * timer layout, wrapped in its own RentalTimerBinding. bind resolves both before casting the root.
 * If either is missing, it throws a NullPointerException naming the first missing ID.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class RentalInfoBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final TextView currentRentalDateText;

  /**
   * Nested binding built from the view found under the minutesTextLayout ID.
   */
  public final RentalTimerBinding minutesTextLayout;

  private RentalInfoBinding(ConstraintLayout rootLayout, TextView currentRentalDateText,
      RentalTimerBinding minutesTextLayout) {
    this.rootLayout = rootLayout;
    this.currentRentalDateText = currentRentalDateText;
    this.minutesTextLayout = minutesTextLayout;
  }

  public static RentalInfoBinding bind(View view) {
    int viewId = ViewIds.currentRentalDateText;
    TextView currentRentalDateText = ViewBindings.findChildViewById(view, viewId);
    if (currentRentalDateText != null) {
      viewId = ViewIds.minutesTextLayout;
      // The include is fetched as a plain View, and RentalTimerBinding.bind, not this class, turns
      // it into a binding.
      View viewminutesTextLayout = ViewBindings.findChildViewById(view, viewId);
      if (viewminutesTextLayout != null) {
        RentalTimerBinding minutesTextLayout = RentalTimerBinding.bind(viewminutesTextLayout);
        return new RentalInfoBinding((ConstraintLayout) view, currentRentalDateText, minutesTextLayout);
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
