/*
 * Binds a FrameLayout-rooted birth-date layout that holds a single date-picker text input. inflate
 * creates the layout from its resource ID and attaches it only when asked. It then hands the root
 * to bind, which finds the input by ID or throws. The same bind also works on a root inflated
 * elsewhere.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout;

public final class EditBirthDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BirthDatePickerTextInputLayout birthDateTextInputLayout;

  private EditBirthDateBinding(@NonNull FrameLayout rootView,
      @NonNull BirthDatePickerTextInputLayout birthDateTextInputLayout) {
    this.rootView = rootView;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBirthDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout parameters. The
    // explicit addView then attaches it only on request, which fails if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(LayoutIds.fragment_edit_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBirthDateBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports ViewIds.birthDateTextInputLayout.
    missingId: {
      id = ViewIds.birthDateTextInputLayout;
      BirthDatePickerTextInputLayout birthDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new EditBirthDateBinding((FrameLayout) rootView, birthDateTextInputLayout);
    }
    // The resource name of the absent ID is added to the message, so the text names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
