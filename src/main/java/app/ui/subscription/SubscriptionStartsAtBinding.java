/*
 * Binds a small price card whose MaterialCardView root holds a starts-at text and a price/duration
 * text. bind needs an already inflated view, checks both ids in order and throws naming the first
 * missing one. priceCard is the root itself rather than a looked-up child.
 */
package app.ui.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionStartsAtBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView startsAtText;

  @NonNull
  public final MaterialCardView priceCard;

  @NonNull
  public final TextView priceDurationText;

  private SubscriptionStartsAtBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView startsAtText, @NonNull MaterialCardView priceCard,
      @NonNull TextView priceDurationText) {
    this.rootView = rootView;
    this.startsAtText = startsAtText;
    this.priceCard = priceCard;
    this.priceDurationText = priceDurationText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionStartsAtBinding bind(@NonNull View rootView) {

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = SubscriptionViewIds.startsAtText;
      TextView startsAtText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (startsAtText == null) {
        break missingId;
      }

      // There is no lookup here, so once the cast succeeds this step cannot fail. id still holds
      // startsAtText until the next assignment.
      MaterialCardView priceCard = (MaterialCardView) rootView;

      // This shares the subscriptionPriceDuration id with the plan and cancel cards: the field
      // name differs per binding while the searched id is the same.
      id = SubscriptionViewIds.subscriptionPriceDuration;
      TextView priceDurationText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (priceDurationText == null) {
        break missingId;
      }

      return new SubscriptionStartsAtBinding((MaterialCardView) rootView, startsAtText, priceCard,
          priceDurationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
