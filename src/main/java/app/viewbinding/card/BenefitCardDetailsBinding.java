/*
 * Wraps a layout whose root view is itself a FragmentContainerView, so the root and the container
 * field are the same object and no child is looked up. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument form inflates unattached, optionally adds the root
 * to the parent, then binds the new root.
 */
package app.viewbinding.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.card.BenefitCardLayouts;

public final class BenefitCardDetailsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView root;

  @NonNull
  public final FragmentContainerView container;

  private BenefitCardDetailsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.root = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static BenefitCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BenefitCardLayouts.activity_benefit_card_details, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitCardDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FragmentContainerView throws ClassCastException here.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new BenefitCardDetailsBinding((FragmentContainerView) rootView, container);
  }
}
