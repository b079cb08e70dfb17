/*
 * Inflates or binds a card layout for the current subscription. It resolves a chip, a date text
 * view and a nested subs_info view, which is wrapped in turn by SubscriptionInfoBinding.bind. The
 * root MaterialCardView is stored twice, as the root and as cardView, and both are the same
 * object. inflate adds the view to the parent by hand and then defers to bind, so both entry
 * points share one set of checks.
 */
package app.ui.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.subscription.SubscriptionLayoutIds;
import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CurrentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip activeChip;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView renewEndDateText;

  @NonNull
  public final SubscriptionInfoBinding subsInfo;

  private CurrentSubscriptionBinding(@NonNull MaterialCardView rootView, @NonNull Chip activeChip,
      @NonNull TextView renewEndDateText, @NonNull SubscriptionInfoBinding subsInfo,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.activeChip = activeChip;
    this.renewEndDateText = renewEndDateText;
    this.subsInfo = subsInfo;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card itself. parent must be non-null
    // when attachToParent is true, or addView fails.
    View root = inflater.inflate(SubscriptionLayoutIds.item_current_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentSubscriptionBinding bind(@NonNull View rootView) {

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = SubscriptionViewIds.activeChip;
      Chip activeChip = (Chip)ViewBindings.findChildViewById(rootView, id);
      if (activeChip == null) {
        break missingId;
      }

      id = SubscriptionViewIds.renewEndDate;
      TextView renewEndDateText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (renewEndDateText == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subs_info;
      // Only the presence of the subs_info view is checked here; anything about its own children
      // is left to SubscriptionInfoBinding.bind.
      View subsInfoView = ViewBindings.findChildViewById(rootView, id);
      if (subsInfoView == null) {
        break missingId;
      }
      SubscriptionInfoBinding subsInfo = SubscriptionInfoBinding.bind(subsInfoView);

      // cardView is not looked up by id; it is the root itself. So id still holds subs_info here,
      // and a wrong root type throws ClassCastException rather than the missing-view exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new CurrentSubscriptionBinding((MaterialCardView) rootView, activeChip, renewEndDateText,
          subsInfo, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
