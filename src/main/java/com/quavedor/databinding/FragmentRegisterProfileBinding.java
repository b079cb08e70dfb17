/*
 * Binds the registration profile layout. bind finds the birth date input and the next-step fab
 * under the root, wraps the fab in its own NextStepFabBinding and returns all of them together.
 * Any missing view stops the lookup, and bind throws with that view's id.
 */
package com.quavedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout;

import app.di.ViewIds;
import nextstep.NextStepFabBinding;

/**
 * Binds the registration profile step (layout fragment_register_profile): the birth date field and the "next" fab.
 * The name fields and the address form inside it are bound by NameFieldsBinding and AddressFormBinding.
 */
public final class FragmentRegisterProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BirthDatePickerTextInputLayout birthDateTextInputLayout;

  @NonNull
  public final NextStepFabBinding nextStepFab;

  private FragmentRegisterProfileBinding(@NonNull View rootView,
      @NonNull BirthDatePickerTextInputLayout birthDateTextInputLayout,
      @NonNull NextStepFabBinding nextStepFab) {
    this.rootView = rootView;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
    this.nextStepFab = nextStepFab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the failed lookup, so the single throw below
    // names whichever view was missing. The label and the String of the same name don't clash,
    // because Java keeps labels in their own namespace.
    missingId: {
      id = ViewIds.birthDateTextInputLayout;
      BirthDatePickerTextInputLayout birthDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.nextStepFabRegisterProfile;
      // Found as a plain View because NextStepFabBinding.bind below builds the fab's own binding
      // from it.
      View nextStepFab = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFab == null) {
        break missingId;
      }
      return new FragmentRegisterProfileBinding(rootView, birthDateTextInputLayout,
          NextStepFabBinding.bind(nextStepFab));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
