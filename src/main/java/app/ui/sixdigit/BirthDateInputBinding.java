/*
 * Holds a typed reference to the birth date text field of a layout that is inflated straight into
 * a caller's parent. inflate adds the layout's views to the parent and then has bind look the text
 * field up under that parent, so the parent itself becomes the root this binding reports.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BirthDateInputBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextInputEditText birthDateEditText;

  private BirthDateInputBinding(@NonNull View rootView,
      @NonNull TextInputEditText birthDateEditText) {
    this.root = rootView;
    this.birthDateEditText = birthDateEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BirthDateInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with the message parent and nothing
    // is added to any view tree.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_birthdate_text_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BirthDateInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.birthDateEditText;
      TextInputEditText birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      return new BirthDateInputBinding(rootView, birthDateEditText);
    }
    // Reached only through the break; the numeric id is turned into its resource name so the
    // exception text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
