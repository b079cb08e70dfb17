/*
 * Gives typed references to the views of one pricing row whose root is a ConstraintLayout:
 * discountNameText, discountText, and discountDescription inside its own LinearLayout. inflate
 * builds the row as its own view, adds it to the parent only on request, and binds the row itself.
 * As a result getRoot is the row rather than the parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class PricingItemBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the view passed to bind must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountDescription;

  @NonNull
  public final LinearLayout discountDescriptionLayout;

  @NonNull
  public final TextView discountNameText;

  @NonNull
  public final TextView discountText;

  private PricingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountDescription,
      @NonNull LinearLayout discountDescriptionLayout,
      @NonNull TextView discountNameText,
      @NonNull TextView discountText) {
    this.rootView = rootView;
    this.discountDescription = discountDescription;
    this.discountDescriptionLayout = discountDescriptionLayout;
    this.discountNameText = discountNameText;
    this.discountText = discountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingItemBinding bind(@NonNull View view) {
    TextView discountDescription = ViewBindings.findChildViewById(view, ViewIds.discountDescription);
    int id = ViewIds.discountDescription;
    if (discountDescription != null) {
      LinearLayout discountDescriptionLayout = ViewBindings.findChildViewById(view, ViewIds.discountDescriptionLayout);
      id = ViewIds.discountDescriptionLayout;
      if (discountDescriptionLayout != null) {
        TextView discountNameText = ViewBindings.findChildViewById(view, ViewIds.discountNameText);
        id = ViewIds.discountNameText;
        if (discountNameText != null) {
          TextView discountText = ViewBindings.findChildViewById(view, ViewIds.discountText);
          id = ViewIds.discountText;
          if (discountText != null) {
            return new PricingItemBinding((ConstraintLayout) view, discountDescription,
                discountDescriptionLayout, discountNameText, discountText);
          }
        }
      }
    }
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PricingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from a
    // non-null parent without adding the row yet; a null parent is accepted here.
    var view = inflater.inflate(LayoutIds.item_trip_detail_pricing_item, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
