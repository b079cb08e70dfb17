/*
 * Wraps a LinearLayout root and the TimerTextView found under ViewIds.rentalTimer. bind throws
 * through missing if that view is absent and casts the root to LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.TimerTextView;

import app.di.ViewIds;

/**
 * View binding for the rental timer layout.
 */
public final class RentalTimerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TimerTextView rentalTimer;

  private RentalTimerBinding(LinearLayout rootView, TimerTextView rentalTimer) {
    this.rootView = rootView;
    this.rentalTimer = rentalTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RentalTimerBinding bind(@NonNull View rootView) {
    int id = ViewIds.rentalTimer;
    // The lookup is generic, so a view with this id that is not a TimerTextView fails with
    // ClassCastException here instead of reaching the null check.
    TimerTextView rentalTimer = ViewBindings.findChildViewById(rootView, id);
    if (rentalTimer == null) return missing(rootView, id);
    return new RentalTimerBinding((LinearLayout) rootView, rentalTimer);
  }

  private static RentalTimerBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
