/*
 * Binds a cancellation card layout inside a MaterialCardView root. It checks for a cancel button,
 * a renewal text, a circular progress indicator and a price/duration text. bind is the only
 * factory: it needs an already inflated view and throws naming the first required id it cannot
 * find. cancelCard and the private root refer to the same card.
 */
package app.ui.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionCancelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button cancelRenewButton;

  @NonNull
  public final TextView renewalText;

  @NonNull
  public final MaterialCardView cancelCard;

  @NonNull
  public final CircularProgressIndicator cancelProgressBar;

  @NonNull
  public final TextView priceDurationText;

  private SubscriptionCancelBinding(@NonNull MaterialCardView rootView,
      @NonNull Button cancelRenewButton, @NonNull TextView renewalText,
      @NonNull MaterialCardView cancelCard,
      @NonNull CircularProgressIndicator cancelProgressBar,
      @NonNull TextView priceDurationText) {
    this.rootView = rootView;
    this.cancelRenewButton = cancelRenewButton;
    this.renewalText = renewalText;
    this.cancelCard = cancelCard;
    this.cancelProgressBar = cancelProgressBar;
    this.priceDurationText = priceDurationText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCancelBinding bind(@NonNull View rootView) {

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Checks run in the order button, renewal text, progress bar, price text, and the first null
    // wins. For example, with the renewal text and the progress bar both absent, renewalText is
    // the id named.
    missingId: {
      id = SubscriptionViewIds.cancelRenewButton;
      Button cancelRenewButton = (Button)ViewBindings.findChildViewById(rootView, id);
      if (cancelRenewButton == null) {
        break missingId;
      }

      id = SubscriptionViewIds.renewalText;
      TextView renewalText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (renewalText == null) {
        break missingId;
      }

      // The root doubles as cancelCard without any lookup, so this step cannot trigger the
      // missing-view path. A root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView cancelCard = (MaterialCardView) rootView;

      id = SubscriptionViewIds.subscriptionCancelProgressBar;
      CircularProgressIndicator cancelProgressBar = (CircularProgressIndicator)ViewBindings.findChildViewById(rootView, id);
      if (cancelProgressBar == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionPriceDuration;
      TextView priceDurationText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (priceDurationText == null) {
        break missingId;
      }

      return new SubscriptionCancelBinding((MaterialCardView) rootView, cancelRenewButton,
          renewalText, cancelCard, cancelProgressBar, priceDurationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first id that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
