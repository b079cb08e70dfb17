/*
 * Gives typed access to the one view of fragment_update_container, a FragmentContainerView that
 * child fragments are placed into. bind throws if that view is missing and otherwise wraps it
 * together with the LinearLayout root.
 */
package com.quavedor.payments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavedor.payments.ui.R;

/**
 * Binding of the payment update container: the child fragment container.
 */
public final class FragmentUpdateContainerBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * A fragment transaction places fragments into this view by its id, R.id.fragmentContainer.
   */
  public final FragmentContainerView fragmentContainer;

  private FragmentUpdateContainerBinding(LinearLayout rootView, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentUpdateContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent throws at addView; the one-argument inflate never attaches,
   * so it cannot hit this.
   */
  public static FragmentUpdateContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUpdateContainerBinding bind(View rootView) {
    int id;
    id = R.id.fragmentContainer;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw missing(rootView, id);
    }
    // The cast to LinearLayout throws if the layout's root has another type.
    return new FragmentUpdateContainerBinding((LinearLayout) rootView, fragmentContainer);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
