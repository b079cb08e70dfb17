/*
 * Wraps a layout whose root is itself a CoordinatorLayout with no looked-up children, so the root
 * and the container field are the same view.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class FragmentHolderWithoutToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout container;

  private FragmentHolderWithoutToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container) {
    this.root = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHolderWithoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolderWithoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; adding to it is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_fragment_holder_without_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolderWithoutToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is cast directly, and a root of any other type throws
    // ClassCastException.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    return new FragmentHolderWithoutToolbarBinding((CoordinatorLayout) rootView, container);
  }
}
