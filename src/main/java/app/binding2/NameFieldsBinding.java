/*
 * Binds a group of name-entry fields: first, last and middle names, each an edit text paired with
 * its TextInputLayout. bind looks up all six views in that order under any kind of root, and
 * returns a binding only if every one is present. The three getters return the same layout objects
 * as the public layout fields, offering a method-based access path to them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.di.ViewIds;

public final class NameFieldsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText middleNameEditText;

  @NonNull
  public final TextInputLayout middleNameLayout;

  private NameFieldsBinding(@NonNull View rootView,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameLayout,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputEditText middleNameEditText, @NonNull TextInputLayout middleNameLayout) {
    this.rootView = rootView;
    this.firstNameEditText = firstNameEditText;
    this.firstNameLayout = firstNameLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameLayout = lastNameLayout;
    this.middleNameEditText = middleNameEditText;
    this.middleNameLayout = middleNameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as the public firstNameLayout field. The two getters below follow the
   * same pattern for the last and middle names.
   */
  @NonNull
  public TextInputLayout getFirstNameInputLayout() {
    return firstNameLayout;
  }

  @NonNull
  public TextInputLayout getLastNameInputLayout() {
    return lastNameLayout;
  }

  @NonNull
  public TextInputLayout getMiddleNameInputLayout() {
    return middleNameLayout;
  }

  @NonNull
  public static NameFieldsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // Order of lookups is edit text before layout for each name, and first, last, then middle. For
    // example, with the last-name layout and the middle-name edit text both missing, the error
    // names the last-name layout's id.
    missingId: {
      id = ViewIds.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      // The layout's id ends in InputLayout while the field is named firstNameLayout, so the
      // resource id must be changed here, not taken from the field name.
      id = ViewIds.firstNameInputLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = ViewIds.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = ViewIds.lastNameInputLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ViewIds.middleNameEditText;
      TextInputEditText middleNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (middleNameEditText == null) {
        break missingId;
      }

      id = ViewIds.middleNameInputLayout;
      TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameLayout == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so a root of any type works as long as all
      // six children are among its descendants.
      return new NameFieldsBinding(rootView, firstNameEditText, firstNameLayout, lastNameEditText,
          lastNameLayout, middleNameEditText, middleNameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
