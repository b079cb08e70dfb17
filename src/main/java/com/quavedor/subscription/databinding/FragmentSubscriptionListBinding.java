/*
 * Gives typed access to the fragment_subscription_list views, a toolbar and the subscription
 * RecyclerView under a CoordinatorLayout root. Only the three-argument inflate and bind exist.
 * Both end in bind, which throws on the first missing view and otherwise returns a binding with
 * both fields set.
 */
package com.quavedor.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavedor.subscription.R;

/**
 * Binding of the subscription list: toolbar and the list of subscriptions.
 */
public final class FragmentSubscriptionListBinding implements ViewBinding {

  private final CoordinatorLayout rootView;

  public final MaterialToolbar toolbar;
  /**
   * The list's adapter and layout manager are not set here; the caller supplies them.
   */
  public final RecyclerView subscriptionRecycler;

  private FragmentSubscriptionListBinding(CoordinatorLayout rootView, MaterialToolbar toolbar, RecyclerView subscriptionRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subscriptionRecycler = subscriptionRecycler;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent for layout params only, then adds the root itself when attachToParent
   * is true, which needs a non-null parent.
   */
  public static FragmentSubscriptionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubscriptionListBinding bind(View rootView) {
    int id;
    id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missing(rootView, id);
    }
    id = R.id.subscriptionRecycler;
    RecyclerView subscriptionRecycler = ViewBindings.findChildViewById(rootView, id);
    if (subscriptionRecycler == null) {
      throw missing(rootView, id);
    }
    // Requires a CoordinatorLayout root; any other root type fails this cast.
    return new FragmentSubscriptionListBinding((CoordinatorLayout) rootView, toolbar, subscriptionRecycler);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
