/*
 * Binds a subscription plan card whose root is a MaterialCardView, resolving nine child views.
 * These are several text views, a pay-in-full switch, a LinearLayout panel, a subscribe button and
 * a progress indicator. bind works on an already inflated view and builds the instance only when
 * every id is found. Otherwise it throws a NullPointerException naming the first id that was
 * missing. subscribeCard is not searched for; it is the root itself.
 */
package app.ui.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView autoRenewsTextView;

  @NonNull
  public final TextView cannotSwitchBadgeTextView;

  @NonNull
  public final TextView connectUconnectTextView;

  @NonNull
  public final SwitchMaterial paymentInFullSwitch;

  @NonNull
  public final TextView paymentInFullText;

  @NonNull
  public final LinearLayout paymentPlanSwitchPanel;

  @NonNull
  public final MaterialCardView subscribeCard;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView subscriptionPriceDuration;

  @NonNull
  public final CircularProgressIndicator subscriptionProgressBar;

  private SubscriptionPlanBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView autoRenewsTextView, @NonNull TextView cannotSwitchBadgeTextView,
      @NonNull TextView connectUconnectTextView, @NonNull SwitchMaterial paymentInFullSwitch,
      @NonNull TextView paymentInFullText, @NonNull LinearLayout paymentPlanSwitchPanel,
      @NonNull MaterialCardView subscribeCard, @NonNull Button subscribeButton,
      @NonNull TextView subscriptionPriceDuration,
      @NonNull CircularProgressIndicator subscriptionProgressBar) {
    this.rootView = rootView;
    this.autoRenewsTextView = autoRenewsTextView;
    this.cannotSwitchBadgeTextView = cannotSwitchBadgeTextView;
    this.connectUconnectTextView = connectUconnectTextView;
    this.paymentInFullSwitch = paymentInFullSwitch;
    this.paymentInFullText = paymentInFullText;
    this.paymentPlanSwitchPanel = paymentPlanSwitchPanel;
    this.subscribeCard = subscribeCard;
    this.subscribeButton = subscribeButton;
    this.subscriptionPriceDuration = subscriptionPriceDuration;
    this.subscriptionProgressBar = subscriptionProgressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanBinding bind(@NonNull View rootView) {

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order autoRenews, cannotSwitchBadge, connectUconnect, switch, switch
    // text, panel, button, price, progress. With the button and the progress bar both absent,
    // subscribeButton is the id named.
    missingId: {
      id = SubscriptionViewIds.autoRenewsTextView;
      TextView autoRenewsTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (autoRenewsTextView == null) {
        break missingId;
      }

      id = SubscriptionViewIds.cannotSwitchBadgeTextView;
      TextView cannotSwitchBadgeTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (cannotSwitchBadgeTextView == null) {
        break missingId;
      }

      id = SubscriptionViewIds.connectUconnectTextView;
      TextView connectUconnectTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (connectUconnectTextView == null) {
        break missingId;
      }

      // The snake_case ids pay_in_full_switch and pay_in_full_text map to paymentInFullSwitch and
      // paymentInFullText. A view of another type under either id throws ClassCastException at the
      // cast.
      id = SubscriptionViewIds.pay_in_full_switch;
      SwitchMaterial paymentInFullSwitch = (SwitchMaterial)ViewBindings.findChildViewById(rootView, id);
      if (paymentInFullSwitch == null) {
        break missingId;
      }

      id = SubscriptionViewIds.pay_in_full_text;
      TextView paymentInFullText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (paymentInFullText == null) {
        break missingId;
      }

      id = SubscriptionViewIds.paymentPlanSwitchPanel;
      LinearLayout paymentPlanSwitchPanel = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanSwitchPanel == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds paymentPlanSwitchPanel at this
      // point. A wrong root type throws ClassCastException rather than reaching the missing-view
      // message.
      MaterialCardView subscribeCard = (MaterialCardView) rootView;

      id = SubscriptionViewIds.subscribeButton;
      Button subscribeButton = (Button)ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // subscriptionPriceDuration is the same id constant used by the cancel and starts-at
      // bindings, so each of those layouts must declare a view with this id.
      id = SubscriptionViewIds.subscriptionPriceDuration;
      TextView subscriptionPriceDuration = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceDuration == null) {
        break missingId;
      }

      // subscriptionProgressBar is the last check, so it is named only when every earlier view was
      // present.
      id = SubscriptionViewIds.subscriptionProgressBar;
      CircularProgressIndicator subscriptionProgressBar = (CircularProgressIndicator)ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with the root passed both as rootView and,
      // through subscribeCard, as the card field.
      return new SubscriptionPlanBinding((MaterialCardView) rootView, autoRenewsTextView,
          cannotSwitchBadgeTextView, connectUconnectTextView, paymentInFullSwitch, paymentInFullText,
          paymentPlanSwitchPanel, subscribeCard, subscribeButton, subscriptionPriceDuration,
          subscriptionProgressBar);
    }
    // The resource name of the failing id, in package:type/entry form, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
