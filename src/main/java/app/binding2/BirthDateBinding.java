/*
 * Binds a birth-date screen whose root is a CoordinatorLayout, exposing a
 * BirthDatePickerTextInputLayout, a header TextView and an included next-step fab. bind finds each
 * child by id, converts the raw fab view into a NextStepFabBinding, and builds the binding only
 * when all three are present. If any is missing, bind throws instead of returning a partial
 * binding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout;

import nextstep.NextStepFabBinding;

public final class BirthDateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BirthDatePickerTextInputLayout birthDateLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final NextStepFabBinding nextStepFab;

  private BirthDateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BirthDatePickerTextInputLayout birthDateLayout, @NonNull TextView header,
      @NonNull NextStepFabBinding nextStepFab) {
    this.rootView = rootView;
    this.birthDateLayout = birthDateLayout;
    this.header = header;
    this.nextStepFab = nextStepFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // The date layout is looked up first, so if it and the header are both absent, the error names
    // the date layout's id.
    missingId: {
      id = ViewIds.birthDateTextInputLayout;
      BirthDatePickerTextInputLayout birthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLayout == null) {
        break missingId;
      }

      id = ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The fab lives under a screen-specific id, not under the field's name. Its view goes to
      // NextStepFabBinding.bind right away, and the field keeps that result rather than the raw
      // view.
      id = ViewIds.nextStepFabRegisterProfile;
      View nextStepFab = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFab == null) {
        break missingId;
      }
      NextStepFabBinding binding_nextStepFab = NextStepFabBinding.bind(nextStepFab);

      // Casting the root to CoordinatorLayout fails with ClassCastException for any other root
      // type.
      return new BirthDateBinding((CoordinatorLayout) rootView, birthDateLayout, header,
          binding_nextStepFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
