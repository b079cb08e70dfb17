/*
 * Wraps a LinearLayout root that has no ID-bound children. inflate creates the layout and
 * optionally attaches it, and bind only checks the root and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.di.LayoutIds;

public final class EditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EditAddressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout parameters, but attachment is left
    // false and done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EditAddressBinding((LinearLayout) rootView);
  }
}
