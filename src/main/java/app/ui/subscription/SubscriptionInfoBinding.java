/*
 * Typed holder for the subscription info block. bind finds the lock icon and three text views
 * under the given root by id and returns them with the root. It throws NullPointerException with
 * the resource name of the first absent view.
 */
package app.ui.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.subscription.SubscriptionViewIds;

public final class SubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionPriceDuration;

  @NonNull
  public final TextView subscriptionTagline;

  private SubscriptionInfoBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView lockIcon,
      @NonNull final TextView subscriptionName, @NonNull final TextView subscriptionPriceDuration,
      @NonNull final TextView subscriptionTagline) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.subscriptionName = subscriptionName;
    this.subscriptionPriceDuration = subscriptionPriceDuration;
    this.subscriptionTagline = subscriptionTagline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only that one id is reported even
    // when several views are absent.
    missingId: {
      id = SubscriptionViewIds.lockIcon;
      final ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionName;
      final TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionPriceDuration;
      final TextView subscriptionPriceDuration = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceDuration == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionTagline;
      final TextView subscriptionTagline = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagline == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails with ClassCastException
      // after all four lookups pass.
      return new SubscriptionInfoBinding((ConstraintLayout) rootView, lockIcon, subscriptionName,
          subscriptionPriceDuration, subscriptionTagline);
    }
    // getResourceName gives the package:type/entry form of the id, and throws
    // Resources.NotFoundException if the id is not in the resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
