/*
 * Binds an already inflated layout whose root is a ConstraintLayout. It looks up an app bar, a
 * fragment container, a RecyclerView and a toolbar by id and exposes them as final fields. bind is
 * the only way to get an instance. The lookups run in a fixed order, and the first one that comes
 * back null aborts construction with an exception naming that id. A root of another type fails at
 * the cast with ClassCastException instead.
 */
package app.ui.subscription;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BenefitsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView belsaNixContainer;

  @NonNull
  public final RecyclerView subscriptionRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private BenefitsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull FragmentContainerView belsaNixContainer,
      @NonNull RecyclerView subscriptionRecycler, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.belsaNixContainer = belsaNixContainer;
    this.subscriptionRecycler = subscriptionRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitsPreviewBinding bind(@NonNull View rootView) {

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups go in field order, and the block is left at the first null. So if both the recycler
    // and the toolbar are missing, only the recycler id is reported.
    missingId: {
      id = SubscriptionViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The belsaNixPreviewContainer id is exposed as belsaNixContainer.
      id = SubscriptionViewIds.belsaNixPreviewContainer;
      FragmentContainerView belsaNixContainer = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
      if (belsaNixContainer == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionRecycler;
      RecyclerView subscriptionRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecycler == null) {
        break missingId;
      }

      id = SubscriptionViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root is cast here, after the child
      // checks have passed.
      return new BenefitsPreviewBinding((ConstraintLayout) rootView, appBarLayout,
          belsaNixContainer, subscriptionRecycler, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
