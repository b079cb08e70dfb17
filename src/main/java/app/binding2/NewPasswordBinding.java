/*
 * Binds the new-password layout: inflate creates it from LayoutIds.fragment_new_password, and bind
 * looks up the text field and its TextInputLayout under the root, returning a binding only when
 * both exist.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class NewPasswordBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextInputEditText newPasswordEditText;

  public final TextInputLayout newPasswordTextInputLayout;

  private NewPasswordBinding(LinearLayout rootLayout,
      TextInputEditText newPasswordEditText,
      TextInputLayout newPasswordTextInputLayout) {
    this.rootLayout = rootLayout;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * No overload without parent exists here; parent may be null only when attachToParent is false,
   * since addView is called on it otherwise.
   */
  public static NewPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewPasswordBinding bind(View rootView) {
    // id holds the last id tried, so when a lookup fails and break leaves the labelled block, the
    // message names exactly that view; if the edit text is missing, the second lookup never runs.
    int id;
    missingId: {
      id = ViewIds.newPasswordEditText;
      TextInputEditText newPasswordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = ViewIds.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new NewPasswordBinding((LinearLayout) rootView, newPasswordEditText,
          newPasswordTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
