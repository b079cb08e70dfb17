/*
 * Finds the five child views of an inflated promo code form whose root is a FrameLayout and
 * exposes them as typed, non-null public fields. The static bind method looks them up by ViewIds
 * constants in order and stops at the first one that is absent. The private constructor only
 * stores what bind found, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.di.offers.ViewIds;

public final class PromoCodeBinding2 implements ViewBinding {
  /**
   * Returned by getRoot as the same object bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A LinearProgressIndicator here, so the view at ViewIds.progressBar in this layout must be of
   * that class, or the lookup throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextInputEditText promoCodeEditText;

  @NonNull
  public final TextInputLayout promoCodeTextInputLayout;

  @NonNull
  public final Button redeemButton;

  private PromoCodeBinding2(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextInputEditText promoCodeEditText,
      @NonNull TextInputLayout promoCodeTextInputLayout, @NonNull Button redeemButton) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.progressBar = progressBar;
    this.promoCodeEditText = promoCodeEditText;
    this.promoCodeTextInputLayout = promoCodeTextInputLayout;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only children of rootView are searched. A root that is not a FrameLayout fails with
   * ClassCastException at the cast, but only after all five lookups succeed.
   */
  @NonNull
  public static PromoCodeBinding2 bind(@NonNull View rootView) {
    // Every missing view breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id set to the missing
    // view. If promoCodeEditText and redeemButton are both absent, only promoCodeEditText is
    // named.
    missingId: {
      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.promoCodeEditText;
      TextInputEditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = ViewIds.promoCodeTextInputLayout;
      TextInputLayout promoCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.redeemButton;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      return new PromoCodeBinding2((FrameLayout) rootView, constraintLayout, progressBar,
          promoCodeEditText, promoCodeTextInputLayout, redeemButton);
    }
    // Builds the message from the id's full package:type/entry name. An id unknown to the
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
