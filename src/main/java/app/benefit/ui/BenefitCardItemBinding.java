/*
 * Binds the card item layout, whose root must be a ConstraintLayout, to typed references for its
 * image and its MaterialCardView. inflate() builds the view tree and then hands it to bind(),
 * which looks up both children by id and fails with a NullPointerException naming the first one it
 * cannot find.
 */
package app.benefit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import belsanix.R;

public final class BenefitCardItemBinding implements ViewBinding {

  @NonNull private final ConstraintLayout root;
  @NonNull public final ImageView cardImage;
  @NonNull public final MaterialCardView cardView;

  private BenefitCardItemBinding(
      @NonNull final ConstraintLayout root,
      @NonNull final ImageView cardImage,
      @NonNull final MaterialCardView cardView
  ) {
    this.root = root;
    this.cardImage = cardImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BenefitCardItemBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent
  ) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params
    // without attaching; attaching is done separately below. When attachToParent is true, parent
    // must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.item_benefit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitCardItemBinding bind(@NonNull final View rootView) {
    // Each missing view breaks out with its id to report it.
    int id;
    // id is set before each lookup so a break leaves the failing id behind; if cardImage is found
    // but cardView is not, id equals R.id.cardView when the message is built.
    missingId: {
      id = R.id.cardImage;
      final ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      final MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new BenefitCardItemBinding((ConstraintLayout) rootView, cardImage, cardView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
