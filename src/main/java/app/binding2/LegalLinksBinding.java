/*
 * Binds a LinearLayout listing four legal text entries: membership agreement, privacy policy,
 * software licenses, and terms and conditions. bind is the only way to create an instance. It
 * looks the four up in that order and throws a NullPointerException carrying the first missing
 * id's resource name. A layout missing several of them therefore still reports just one.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class LegalLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the other three text fields are never null once bind returns, because bind
   * throws rather than leaving any field unset.
   */
  @NonNull
  public final TextView membershipAgreementText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView softwareLicensesText;

  @NonNull
  public final TextView termsAndConditionsText;

  private LegalLinksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView membershipAgreementText, @NonNull TextView privacyPolicyText,
      @NonNull TextView softwareLicensesText, @NonNull TextView termsAndConditionsText) {
    this.rootView = rootView;
    this.membershipAgreementText = membershipAgreementText;
    this.privacyPolicyText = privacyPolicyText;
    this.softwareLicensesText = softwareLicensesText;
    this.termsAndConditionsText = termsAndConditionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalLinksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.membershipAgreementText;
      TextView membershipAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreementText == null) {
        break missingId;
      }

      id = ViewIds.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = ViewIds.softwareLicensesText;
      TextView softwareLicensesText = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicensesText == null) {
        break missingId;
      }

      id = ViewIds.termsAndConditionsText;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      // The root cast comes after all the lookups. A root that is not a LinearLayout but has all
      // four children fails here with ClassCastException.
      return new LegalLinksBinding((LinearLayout) rootView, membershipAgreementText,
          privacyPolicyText, softwareLicensesText, termsAndConditionsText);
    }
    // Example: with both privacyPolicyText and termsAndConditionsText absent, the block is left at
    // the second lookup with id set to privacyPolicyText. Only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
