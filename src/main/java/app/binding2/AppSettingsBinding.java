/*
 * Collects the views of a settings screen rooted in a ScrollView, including three included
 * sub-layouts that get their own nested bindings. bind walks the ids in a fixed order and stores
 * plain views directly. For each include it first finds the include's root view by id, then
 * delegates to CallCustomerServiceBinding, ChatCustomerServiceBinding or TripInfoCardBinding to
 * bind that root's children. Any missing id, here or in a nested binding, ends bind with an
 * exception before an instance exists.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

/**
 * View binding for the app settings screen; the customer service items and the
 * last rental item are included layouts with their own bindings.
 */
public final class AppSettingsBinding implements ViewBinding {
  /**
   * bind casts the passed view to ScrollView, so the layout's top element must be a ScrollView.
   */
  private final ScrollView rootView;

  public final TextView appVersionText;

  public final TextView faqText;

  public final TextView howItWorksText;

  /**
   * Nested binding for an included layout rather than a view; its own fields hold that layout's
   * children.
   */
  public final CallCustomerServiceBinding callCustomerServiceItem;

  public final ChatCustomerServiceBinding chatCustomerServiceItem;

  /**
   * Built from the view found under lastRentalItem, so it holds the binding of an included card,
   * not a plain view.
   */
  public final TripInfoCardBinding lastRentalItem;

  public final LinearLayout lastRentalPanel;

  public final TextView legalText;

  public final TextView otherCitiesText;

  public final TextView parkingRulesText;

  public final TextView rentalTypeText;

  public final TextView reportProblem;

  private AppSettingsBinding(ScrollView rootView, TextView appVersionText, TextView faqText,
      TextView howItWorksText, CallCustomerServiceBinding callCustomerServiceItem,
      ChatCustomerServiceBinding chatCustomerServiceItem, TripInfoCardBinding lastRentalItem,
      LinearLayout lastRentalPanel, TextView legalText, TextView otherCitiesText,
      TextView parkingRulesText, TextView rentalTypeText, TextView reportProblem) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.faqText = faqText;
    this.howItWorksText = howItWorksText;
    this.callCustomerServiceItem = callCustomerServiceItem;
    this.chatCustomerServiceItem = chatCustomerServiceItem;
    this.lastRentalItem = lastRentalItem;
    this.lastRentalPanel = lastRentalPanel;
    this.legalText = legalText;
    this.otherCitiesText = otherCitiesText;
    this.parkingRulesText = parkingRulesText;
    this.rentalTypeText = rentalTypeText;
    this.reportProblem = reportProblem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  public static AppSettingsBinding bind(@NonNull View rootView) {
    int id = ViewIds.appVersionText;
    TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
    if (appVersionText == null) return missing(rootView, id);

    id = ViewIds.faqText;
    TextView faqText = ViewBindings.findChildViewById(rootView, id);
    if (faqText == null) return missing(rootView, id);

    id = ViewIds.howItWorksText;
    TextView howItWorksText = ViewBindings.findChildViewById(rootView, id);
    if (howItWorksText == null) return missing(rootView, id);

    // This field's name does not match its id (itemCallCustomerServiceHelp), and the chat item
    // below differs the same way, so search by id when tracing a missing-view error back to a
    // field.
    id = ViewIds.itemCallCustomerServiceHelp;
    View callCustomerServiceItem = ViewBindings.findChildViewById(rootView, id);
    if (callCustomerServiceItem == null) return missing(rootView, id);
    // Delegation happens right after the include is found. A missing child inside the included
    // layout therefore throws from the nested bind before the remaining ids of this screen are
    // checked.
    CallCustomerServiceBinding callCustomerServiceItemBinding =
        CallCustomerServiceBinding.bind(callCustomerServiceItem);

    id = ViewIds.itemCustomerServiceChatHelp;
    View chatCustomerServiceItem = ViewBindings.findChildViewById(rootView, id);
    if (chatCustomerServiceItem == null) return missing(rootView, id);
    ChatCustomerServiceBinding chatCustomerServiceItemBinding =
        ChatCustomerServiceBinding.bind(chatCustomerServiceItem);

    id = ViewIds.lastRentalItem;
    View lastRentalItem = ViewBindings.findChildViewById(rootView, id);
    if (lastRentalItem == null) return missing(rootView, id);
    TripInfoCardBinding lastRentalItemBinding = TripInfoCardBinding.bind(lastRentalItem);

    id = ViewIds.lastRentalPanel;
    LinearLayout lastRentalPanel = ViewBindings.findChildViewById(rootView, id);
    if (lastRentalPanel == null) return missing(rootView, id);

    id = ViewIds.legalText;
    TextView legalText = ViewBindings.findChildViewById(rootView, id);
    if (legalText == null) return missing(rootView, id);

    id = ViewIds.otherCitiesText;
    TextView otherCitiesText = ViewBindings.findChildViewById(rootView, id);
    if (otherCitiesText == null) return missing(rootView, id);

    id = ViewIds.parkingRulesText;
    TextView parkingRulesText = ViewBindings.findChildViewById(rootView, id);
    if (parkingRulesText == null) return missing(rootView, id);

    id = ViewIds.rentalTypeText;
    TextView rentalTypeText = ViewBindings.findChildViewById(rootView, id);
    if (rentalTypeText == null) return missing(rootView, id);

    id = ViewIds.reportProblem;
    TextView reportProblem = ViewBindings.findChildViewById(rootView, id);
    if (reportProblem == null) return missing(rootView, id);

    // The constructor gets the nested bindings, not the include root views, and the root cast
    // needs a ScrollView.
    return new AppSettingsBinding((ScrollView) rootView, appVersionText, faqText, howItWorksText,
        callCustomerServiceItemBinding, chatCustomerServiceItemBinding, lastRentalItemBinding,
        lastRentalPanel, legalText, otherCitiesText, parkingRulesText, rentalTypeText,
        reportProblem);
  }

  /**
   * Never returns; the binding return type only lets bind write return missing(...), and the
   * message names the resource of the missing id.
   */
  private static AppSettingsBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
