/*
 * Inflates or binds the wallet payment update container layout: a toolbar and a
 * FragmentContainerView under a LinearLayout root. Both inflate overloads finish in bind.
 */
package com.quavedor.offer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavedor.offer.R;

/**
 * Binding of the wallet's payment update container: toolbar and the child fragment container.
 */
public final class FragmentWalletUpdatePaymentContainerBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;
  public final FragmentContainerView fragmentContainer;

  private FragmentWalletUpdatePaymentContainerBinding(LinearLayout rootView, MaterialToolbar toolbar, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWalletUpdatePaymentContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWalletUpdatePaymentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the return value is the layout root, and parent, when given, only
    // supplies LayoutParams. It is added to parent afterwards only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_update_payment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWalletUpdatePaymentContainerBinding bind(View rootView) {
    int id;
    // toolbar is checked first, so when both views are missing the error names toolbar.
    id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missing(rootView, id);
    }
    id = R.id.fragmentContainer;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw missing(rootView, id);
    }
    // The root must be a LinearLayout for this cast to pass.
    return new FragmentWalletUpdatePaymentContainerBinding((LinearLayout) rootView, toolbar, fragmentContainer);
  }

  /**
   * Builds the error for the caller to throw, with the id's resource name in the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
