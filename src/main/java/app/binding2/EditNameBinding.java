/*
 * Holds the LinearLayout root of the name-editing layout. inflate creates the view and passes it
 * to bind, which checks only for null and then casts, because this layout has no child views to
 * look up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.di.LayoutIds;

public final class EditNameBinding implements ViewBinding {
  private final LinearLayout editNameRoot;

  private EditNameBinding(LinearLayout editNameRoot) {
    this.editNameRoot = editNameRoot;
  }

  public static EditNameBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new EditNameBinding((LinearLayout) view);
  }

  public static EditNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, not the parent;
    // attachment is done below.
    View view = inflater.inflate(LayoutIds.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return editNameRoot;
  }
}
