/*
 * Typed holder for the plain subscription card. Its only required child is the info block, which
 * is bound through SubscriptionInfoBinding, and the card itself serves as both the root and the
 * card field.
 */
package app.ui.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.subscription.SubscriptionLayoutIds;
import app.subscription.SubscriptionViewIds;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SubscriptionInfoBinding subscriptionInfo;

  private SubscriptionItemBinding(@NonNull final MaterialCardView rootView,
      @NonNull final SubscriptionInfoBinding subscriptionInfo, @NonNull final MaterialCardView card) {
    this.rootView = rootView;
    this.subscriptionInfo = subscriptionInfo;
    this.card = card;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so the result is the inflated root itself; attaching happens afterwards
    // and needs a non-null parent.
    final View root = inflater.inflate(SubscriptionLayoutIds.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = SubscriptionViewIds.subs_info;
      final View subs_info = ViewBindings.findChildViewById(rootView, id);
      if (subs_info == null) {
        break missingId;
      }
      // Any absent view inside the info block throws from SubscriptionInfoBinding.bind, naming
      // that inner id instead of subs_info.
      final SubscriptionInfoBinding subscriptionInfoBinding = SubscriptionInfoBinding.bind(subs_info);

      // Casting the root requires it to be a MaterialCardView; rootView and card end up as the
      // same object.
      final MaterialCardView card = (MaterialCardView) rootView;

      return new SubscriptionItemBinding((MaterialCardView) rootView, subscriptionInfoBinding, card);
    }
    // Reached only when subs_info itself is absent, so the message always names that id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
