/*
 * Gives typed, null-checked references to the views of a layout that inflate adds under a parent,
 * so callers can reach them without their own id lookups. bind resolves each child id below a
 * given view and wraps the included divider in a nested DividerBinding. It then either builds the
 * instance or throws naming the missing id. inflate adds the layout's views straight into a
 * caller's parent and then binds that parent, so the parent is the root that getRoot returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.DividerBinding;
import app.di.LayoutIds;
import app.di.ViewIds;

public final class AfterRentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout afterRentLayout;

  @NonNull
  public final TextView afterRentMessage;

  @NonNull
  public final TextView afterRentTitle;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView priceBreakdownRecycler;

  /**
   * A nested binding over the included divider, not a plain view; its inner views are reached
   * through it.
   */
  @NonNull
  public final DividerBinding priceBreakdownTopDivider;

  @NonNull
  public final LinearLayout rentalEndedText;

  @NonNull
  public final Button reportProblemButton;

  private AfterRentBinding(@NonNull View view, @NonNull ConstraintLayout afterRentLayout,
      @NonNull TextView afterRentMessage, @NonNull TextView afterRentTitle,
      @NonNull Button doneButton, @NonNull RecyclerView priceBreakdownRecycler,
      @NonNull DividerBinding priceBreakdownTopDivider, @NonNull LinearLayout rentalEndedText,
      @NonNull Button reportProblemButton) {
    this.rootView = view;
    this.afterRentLayout = afterRentLayout;
    this.afterRentMessage = afterRentMessage;
    this.afterRentTitle = afterRentTitle;
    this.doneButton = doneButton;
    this.priceBreakdownRecycler = priceBreakdownRecycler;
    this.priceBreakdownTopDivider = priceBreakdownTopDivider;
    this.rentalEndedText = rentalEndedText;
    this.reportProblemButton = reportProblemButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static AfterRentBinding bind(@NonNull View view) {
    ConstraintLayout afterRentLayout = ViewBindings.findChildViewById(view, ViewIds.afterRentLayout);
    int id = ViewIds.afterRentLayout;
    if (afterRentLayout != null) {
      TextView afterRentMessage = ViewBindings.findChildViewById(view, ViewIds.afterRentMessage);
      id = ViewIds.afterRentMessage;
      if (afterRentMessage != null) {
        TextView afterRentTitle = ViewBindings.findChildViewById(view, ViewIds.afterRentTitle);
        id = ViewIds.afterRentTitle;
        if (afterRentTitle != null) {
          Button doneButton = ViewBindings.findChildViewById(view, ViewIds.doneButton);
          id = ViewIds.doneButton;
          if (doneButton != null) {
            RecyclerView priceBreakdownRecycler = ViewBindings.findChildViewById(view, ViewIds.priceBreakdownRecycler);
            id = ViewIds.priceBreakdownRecycler;
            if (priceBreakdownRecycler != null) {
              View priceBreakdownTopDivider = ViewBindings.findChildViewById(view, ViewIds.priceBreakdownTopDivider);
              id = ViewIds.priceBreakdownTopDivider;
              if (priceBreakdownTopDivider != null) {
                // DividerBinding.bind resolves the divider's own children and can throw before
                // rentalEndedText or reportProblemButton are checked.
                var priceBreakdownTopDividerBinding = DividerBinding.bind(priceBreakdownTopDivider);
                LinearLayout rentalEndedText = ViewBindings.findChildViewById(view, ViewIds.rentalEndedText);
                id = ViewIds.rentalEndedText;
                if (rentalEndedText != null) {
                  Button reportProblemButton = ViewBindings.findChildViewById(view, ViewIds.reportProblemButton);
                  id = ViewIds.reportProblemButton;
                  if (reportProblemButton != null) {
                    return new AfterRentBinding(view, afterRentLayout, afterRentMessage,
                        afterRentTitle, doneButton, priceBreakdownRecycler,
                        priceBreakdownTopDividerBinding, rentalEndedText,
                        reportProblemButton);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // resource name for the message.
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AfterRentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent from Java callers is caught here with a
    // clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent, so they are already its
    // children when bind(parent) searches for them.
    inflater.inflate(LayoutIds.after_rental_layout, parent);
    return AfterRentBinding.bind(parent);
  }
}
