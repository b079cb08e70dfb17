/*
 * Holds typed references to the views of an address form: a header, a country picker, and paired
 * input layouts and edit texts for street, city, state and postcode. The static bind method looks
 * up each child by id under a given root, in a fixed order. If all ten are found, it passes them
 * to the private constructor; otherwise it throws on the first one that is absent. The root is
 * kept as a plain View, so no container type is required, and getRoot returns it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.FixedCountryCodePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.di.ViewIds;

public final class AddressFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressHeader;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final FixedCountryCodePicker countryPicker;

  @NonNull
  public final TextInputEditText postcodeEditText;

  @NonNull
  public final TextInputLayout postcodeInputLayout;

  @NonNull
  public final TextInputEditText stateEditText;

  @NonNull
  public final TextInputLayout stateInputLayout;

  @NonNull
  public final TextInputEditText streetAddressEditText;

  @NonNull
  public final TextInputLayout streetInputLayout;

  private AddressFormBinding(@NonNull View rootView, @NonNull TextView addressHeader,
      @NonNull TextInputEditText cityEditText, @NonNull TextInputLayout cityInputLayout,
      @NonNull FixedCountryCodePicker countryPicker, @NonNull TextInputEditText postcodeEditText,
      @NonNull TextInputLayout postcodeInputLayout, @NonNull TextInputEditText stateEditText,
      @NonNull TextInputLayout stateInputLayout, @NonNull TextInputEditText streetAddressEditText,
      @NonNull TextInputLayout streetInputLayout) {
    this.rootView = rootView;
    this.addressHeader = addressHeader;
    this.cityEditText = cityEditText;
    this.cityInputLayout = cityInputLayout;
    this.countryPicker = countryPicker;
    this.postcodeEditText = postcodeEditText;
    this.postcodeInputLayout = postcodeInputLayout;
    this.stateEditText = stateEditText;
    this.stateInputLayout = stateInputLayout;
    this.streetAddressEditText = streetAddressEditText;
    this.streetInputLayout = streetInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The shared id variable always holds the id of the lookup in progress. When any null check
   * breaks out of the labeled block, the code after the block therefore knows which view was
   * absent.
   */
  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.addressHeader;
      // The generic lookup result is cast to the declared type on assignment. A view that has this
      // id but another class therefore fails with ClassCastException rather than with the
      // missing-view error.
      TextView addressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = ViewIds.cityEditText;
      TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = ViewIds.cityInputLayout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = ViewIds.countryPicker;
      FixedCountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = ViewIds.postcodeEditText;
      TextInputEditText postcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postcodeEditText == null) {
        break missingId;
      }

      id = ViewIds.postcodeInputLayout;
      TextInputLayout postcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInputLayout == null) {
        break missingId;
      }

      id = ViewIds.stateEditText;
      TextInputEditText stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = ViewIds.stateInputLayout;
      TextInputLayout stateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateInputLayout == null) {
        break missingId;
      }

      id = ViewIds.streetAddressEditText;
      TextInputEditText streetAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressEditText == null) {
        break missingId;
      }

      id = ViewIds.streetInputLayout;
      TextInputLayout streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Several parameters share a type, so swapping
      // two arguments here would still compile but would wire the wrong views.
      return new AddressFormBinding(rootView, addressHeader, cityEditText, cityInputLayout,
          countryPicker, postcodeEditText, postcodeInputLayout, stateEditText, stateInputLayout,
          streetAddressEditText, streetInputLayout);
    }
    // Turns the failing id into its resource name for the message. For example, if no view carries
    // the stateEditText id, the six earlier lookups succeed, id still holds ViewIds.stateEditText,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks stop at the first absent view, so the message names one id even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
