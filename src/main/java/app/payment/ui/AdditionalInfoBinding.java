/*
 * Binds the views of one layout to typed fields: a card view and its text, a card input widget, a
 * card image, a title and a nested binding for an included next-step button. bind searches the
 * given root for each id in order and throws, naming the first one it cannot find. On success the
 * root is cast to CoordinatorLayout, and all views are kept for getRoot and direct field access.
 */
package app.payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName;
import com.google.android.material.card.MaterialCardView;

import app.di.ViewIds;
import nextstep.NextStepFabBinding;

/**
 * Only bind creates instances, so every field below refers to something that was actually found.
 */
public final class AdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final MaterialCardView additionalInfoCard;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final CardMultilineViewWithName cardWidget;

  @NonNull
  public final ImageView creditCardImage;

  /**
   * Unlike the other fields this is a binding object, not a view, and it gives access to the
   * children of the included button layout.
   */
  @NonNull
  public final NextStepFabBinding nextStepFab;

  @NonNull
  public final TextView title;

  private AdditionalInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView additionalInfoCard, @NonNull TextView additionalInfoText,
      @NonNull CardMultilineViewWithName cardWidget, @NonNull ImageView creditCardImage,
      @NonNull NextStepFabBinding nextStepFab, @NonNull TextView title) {
    this.root = rootView;
    this.additionalInfoCard = additionalInfoCard;
    this.additionalInfoText = additionalInfoText;
    this.cardWidget = cardWidget;
    this.creditCardImage = creditCardImage;
    this.nextStepFab = nextStepFab;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Checks six ids in order. The fifth is found as a plain View and then handed to
   * NextStepFabBinding.bind, which does its own lookups inside that subtree.
   */
  @NonNull
  public static AdditionalInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a break, id holds the id of the lookup that failed.
    missingId: {
      id = ViewIds.additionalInfoCard;
      MaterialCardView additionalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoCard == null) {
        break missingId;
      }

      id = ViewIds.additionalInfoText;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = ViewIds.cardInputWidget;
      CardMultilineViewWithName cardWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardWidget == null) {
        break missingId;
      }

      id = ViewIds.creditCardImage;
      ImageView creditCardImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImage == null) {
        break missingId;
      }

      id = ViewIds.nextStepFabStripePayments;
      View nextStepFab = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFab == null) {
        break missingId;
      }
      // Binding the nested layout happens before the title is checked, so it runs even when the
      // title turns out to be missing.
      NextStepFabBinding binding_nextStepFab = NextStepFabBinding.bind(nextStepFab);

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CoordinatorLayout.
      return new AdditionalInfoBinding((CoordinatorLayout) rootView, additionalInfoCard,
          additionalInfoText, cardWidget, creditCardImage, binding_nextStepFab, title);
    }
    // Reached only by a break; if only the title view is absent, for example, the message carries
    // the resource name of the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
