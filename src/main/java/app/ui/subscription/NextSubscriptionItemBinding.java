/*
 * Typed holder for the next-subscription card layout. inflate builds the view tree, and bind looks
 * up the chip, the start-date text and the nested info block by id. It binds that block through
 * SubscriptionInfoBinding and returns the holder. If a view cannot be found, it throws
 * NullPointerException naming the first id it could not find.
 */
package app.ui.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.subscription.SubscriptionLayoutIds;
import app.subscription.SubscriptionViewIds;

public final class NextSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip chip;

  /**
   * Same object as the root; bind casts the root, so the root must be a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final SubscriptionInfoBinding subscriptionInfo;

  private NextSubscriptionItemBinding(@NonNull final MaterialCardView rootView, @NonNull final Chip chip,
      @NonNull final TextView startDate, @NonNull final SubscriptionInfoBinding subscriptionInfo,
      @NonNull final MaterialCardView card) {
    this.rootView = rootView;
    this.chip = chip;
    this.startDate = startDate;
    this.subscriptionInfo = subscriptionInfo;
    this.card = card;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NextSubscriptionItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the inflated view itself rather than the parent,
    // so bind receives the inflated root; it is added to the parent by hand when asked.
    final View root = inflater.inflate(SubscriptionLayoutIds.item_next_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextSubscriptionItemBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. For
    // example, a missing start date leaves id as SubscriptionViewIds.startDate for the message
    // below.
    missingId: {
      id = SubscriptionViewIds.nextChip;
      final Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = SubscriptionViewIds.startDate;
      final TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subs_info;
      final View subs_info = ViewBindings.findChildViewById(rootView, id);
      if (subs_info == null) {
        break missingId;
      }
      final SubscriptionInfoBinding subscriptionInfoBinding = SubscriptionInfoBinding.bind(subs_info);

      final MaterialCardView card = (MaterialCardView) rootView;

      return new NextSubscriptionItemBinding((MaterialCardView) rootView, chip, startDate, subscriptionInfoBinding,
          card);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
