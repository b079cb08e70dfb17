/*
 * Binds an item whose MaterialCardView root holds a name text, an image found by the
 * remoteMapImage id, and a phone panel with a number icon, a number text and a call button.
 * inflate builds the item layout, optionally adds it to a parent, and then calls bind. bind checks
 * six ids in order and throws naming the first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.remoteimageview.RemoteImageView;
import com.google.android.material.card.MaterialCardView;
import app.di.LayoutIds;
import app.di.ViewIds;

public final class SystemItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final ConstraintLayout phoneNumberPanel;

  @NonNull
  public final RemoteImageView mapImage;

  @NonNull
  public final TextView systemNameText;

  private SystemItemBinding(@NonNull MaterialCardView rootView, @NonNull Button callButton,
      @NonNull TextView phoneNumberText, @NonNull ImageView numberIcon,
      @NonNull ConstraintLayout phoneNumberPanel, @NonNull RemoteImageView mapImage,
      @NonNull TextView systemNameText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.phoneNumberText = phoneNumberText;
    this.numberIcon = numberIcon;
    this.phoneNumberPanel = phoneNumberPanel;
    this.mapImage = mapImage;
    this.systemNameText = systemNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root stays the card rather than the parent. When a
    // parent is given, it still supplies layout params.
    View root = inflater.inflate(LayoutIds.item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Several fields are named apart from their ids: callButton comes from
      // callCustomerServiceButton, phoneNumberText from customerServicePhoneNumberText, mapImage
      // from remoteMapImage, and systemNameText from systemName.
      id = ViewIds.callCustomerServiceButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = ViewIds.customerServicePhoneNumberText;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = ViewIds.numberIcon;
      ImageView numberIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberIcon == null) {
        break missingId;
      }

      id = ViewIds.phoneNumberPanel;
      ConstraintLayout phoneNumberPanel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberPanel == null) {
        break missingId;
      }

      id = ViewIds.remoteMapImage;
      RemoteImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = ViewIds.systemName;
      TextView systemNameText = ViewBindings.findChildViewById(rootView, id);
      if (systemNameText == null) {
        break missingId;
      }

      // The MaterialCardView cast runs after all six lookups, so a root of another type throws
      // ClassCastException only when every child was found.
      return new SystemItemBinding((MaterialCardView) rootView, callButton, phoneNumberText,
          numberIcon, phoneNumberPanel, mapImage, systemNameText);
    }
    // For example, if the numberIcon view is absent, the call button and phone number text are
    // found, id holds ViewIds.numberIcon, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
