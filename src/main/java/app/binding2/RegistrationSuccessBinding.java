/*
 * Gives typed references to a ScrollView-rooted layout with two buttons and two text views. bind
 * resolves them below the given view and throws naming the first one missing. With no inflate
 * method, the view must come already inflated.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class RegistrationSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button promoCodeButton;

  @NonNull
  public final TextView receivedRegistrationText;

  @NonNull
  public final TextView thankYouText;

  private RegistrationSuccessBinding(@NonNull ScrollView rootView, @NonNull Button okButton,
      @NonNull Button promoCodeButton, @NonNull TextView receivedRegistrationText,
      @NonNull TextView thankYouText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.promoCodeButton = promoCodeButton;
    this.receivedRegistrationText = receivedRegistrationText;
    this.thankYouText = thankYouText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RegistrationSuccessBinding bind(@NonNull View view) {
    Button okButton = ViewBindings.findChildViewById(view, ViewIds.okButton);
    int id = ViewIds.okButton;
    if (okButton != null) {
      Button promoCodeButton = ViewBindings.findChildViewById(view, ViewIds.promoCodeButton);
      id = ViewIds.promoCodeButton;
      if (promoCodeButton != null) {
        TextView receivedRegistrationText = ViewBindings.findChildViewById(view, ViewIds.receivedRegistrationText);
        id = ViewIds.receivedRegistrationText;
        if (receivedRegistrationText != null) {
          TextView thankYouText = ViewBindings.findChildViewById(view, ViewIds.thankYouText);
          id = ViewIds.thankYouText;
          if (thankYouText != null) {
            // The ScrollView cast comes after all four lookups, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new RegistrationSuccessBinding((ScrollView) view, okButton, promoCodeButton,
                receivedRegistrationText, thankYouText);
          }
        }
      }
    }
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
