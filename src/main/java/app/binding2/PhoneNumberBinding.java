/*
 * Binds a phone-number screen rooted at a CoordinatorLayout, exposing a country code picker, a
 * prompt TextView, a PasteTextInputEditText, its TextInputLayout and an included next-step fab.
 * bind looks up these five views in a fixed order that differs from the constructor's parameter
 * order, and converts the fab view into a NextStepFabBinding as soon as it is found. The binding
 * is only constructed after every lookup succeeds, so callers never see partial state.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.quavedor.common.view.FixedCountryCodePicker;
import com.quavedor.common.view.PasteTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nextstep.NextStepFabBinding;

public final class PhoneNumberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FixedCountryCodePicker countryCodePicker;

  @NonNull
  public final TextView enterMobilePhone;

  @NonNull
  public final PasteTextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final NextStepFabBinding nextStepFab;

  private PhoneNumberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FixedCountryCodePicker countryCodePicker, @NonNull TextView enterMobilePhone,
      @NonNull PasteTextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberLayout, @NonNull NextStepFabBinding nextStepFab) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.enterMobilePhone = enterMobilePhone;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.nextStepFab = nextStepFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // Order of lookups is picker, prompt, fab, edit text, then layout. For example, if the fab and
    // the edit text are both missing, the error names the fab's id.
    missingId: {
      id = ViewIds.countryCodePicker;
      FixedCountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = ViewIds.enterMobilePhone;
      TextView enterMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (enterMobilePhone == null) {
        break missingId;
      }

      id = ViewIds.nextStepFabPhoneNumber;
      View nextStepFab = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFab == null) {
        break missingId;
      }
      // NextStepFabBinding.bind runs here, before the edit text and layout are looked up, so any
      // failure inside it surfaces ahead of a missing edit text or layout.
      NextStepFabBinding binding_nextStepFab = NextStepFabBinding.bind(nextStepFab);

      id = ViewIds.phoneNumberEditText;
      PasteTextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = ViewIds.phoneNumberTextInputLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // The constructor takes the fab last even though it was found third. The cast throws
      // ClassCastException for a root that is not a CoordinatorLayout.
      return new PhoneNumberBinding((CoordinatorLayout) rootView, countryCodePicker, enterMobilePhone,
          phoneNumberEditText, phoneNumberLayout, binding_nextStepFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
