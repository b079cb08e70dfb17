/*
 * Binds the preview shown for a selected hub: name, location, bonus details, a hub info item and a
 * QR checkout button, all under a ConstraintLayout root. There is no inflate here, so the root
 * comes from elsewhere. For example, RentalMapBinding.bind passes in the view it finds under its
 * hubPreviewSelectedView id. bind checks eight ids in the order the fields are declared. On the
 * first id not found, it throws with that id's resource name, and the views after it are never
 * looked up.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.quavedor.feature.map.rental.views.hubselected.HubInfoItem;

public final class HubPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusDescriptionText;

  @NonNull
  public final LinearLayout bonusHubLayout;

  @NonNull
  public final LinearLayout headContent;

  @NonNull
  public final HubInfoItem hubInfoItem;

  @NonNull
  public final TextView hubName;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final Button qrCheckoutButton;

  private HubPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusDescriptionText, @NonNull LinearLayout bonusHubLayout,
      @NonNull LinearLayout headContent, @NonNull HubInfoItem hubInfoItem,
      @NonNull TextView hubName, @NonNull LinearLayout locationLayout,
      @NonNull TextView locationText, @NonNull Button qrCheckoutButton) {
    this.rootView = rootView;
    this.bonusDescriptionText = bonusDescriptionText;
    this.bonusHubLayout = bonusHubLayout;
    this.headContent = headContent;
    this.hubInfoItem = hubInfoItem;
    this.hubName = hubName;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.qrCheckoutButton = qrCheckoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bonusDescriptionText;
      TextView bonusDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescriptionText == null) {
        break missingId;
      }

      id = ViewIds.bonusHubLayout;
      LinearLayout bonusHubLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusHubLayout == null) {
        break missingId;
      }

      id = ViewIds.headContent;
      LinearLayout headContent = ViewBindings.findChildViewById(rootView, id);
      if (headContent == null) {
        break missingId;
      }

      id = ViewIds.hubInfoItem;
      // findChildViewById is generic, so the type is fixed only by this assignment. A view under
      // the hubInfoItem id that is not a HubInfoItem fails here with ClassCastException, not with
      // the missing-view message.
      HubInfoItem hubInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (hubInfoItem == null) {
        break missingId;
      }

      id = ViewIds.hubName;
      TextView hubName = ViewBindings.findChildViewById(rootView, id);
      if (hubName == null) {
        break missingId;
      }

      id = ViewIds.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = ViewIds.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ViewIds.qrCheckoutButton;
      Button qrCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCheckoutButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the binding is
      // set. The root is cast only at this point, which means a wrongly typed root is reported
      // after its children were found.
      return new HubPreviewBinding((ConstraintLayout) rootView, bonusDescriptionText,
          bonusHubLayout, headContent, hubInfoItem, hubName, locationLayout, locationText,
          qrCheckoutButton);
    }
    // Example: if the layout lacks hubName, the first four lookups succeed and the block is left
    // with id still equal to ViewIds.hubName. The message then ends with that id's full resource
    // name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
