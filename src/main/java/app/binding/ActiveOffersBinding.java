/*
 * Finds the child views of an inflated offers screen whose root is a CoordinatorLayout and holds
 * them as typed, non-null public fields. The static bind method does all the work. It looks each
 * view up by its ViewIds constant in a fixed order and wraps the included error layout in a
 * RetryBinding. Only when every lookup succeeds does it call the private constructor, which just
 * stores the references. Callers then reach views through the fields and the root through getRoot,
 * and nothing is reassigned afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.ColoredSwipeRefreshLayout;
import com.quavedor.common.view.EmptyMessageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.offers.ViewIds;

public final class ActiveOffersBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the same object that was passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button activeOffersContractsButton;

  @NonNull
  public final RecyclerView availableOffersRecycler;

  @NonNull
  public final EmptyMessageView emptyOffersView;

  /**
   * Holds the nested binding built from the included layout, not the included root View, so the
   * views inside that layout are reached through this object.
   */
  @NonNull
  public final RetryBinding errorOfferLayoutInclude;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final TextView offerContractsSectionTitle;

  @NonNull
  public final FrameLayout offersListHolder;

  @NonNull
  public final TextView offersTextView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView redeemCodeTextView;

  @NonNull
  public final ColoredSwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView termsConditionsTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references without checking them; bind is the only caller and has already rejected
   * every null.
   */
  private ActiveOffersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button activeOffersContractsButton, @NonNull RecyclerView availableOffersRecycler,
      @NonNull EmptyMessageView emptyOffersView, @NonNull RetryBinding errorOfferLayoutInclude,
      @NonNull TextView helpTextView, @NonNull TextView offerContractsSectionTitle,
      @NonNull FrameLayout offersListHolder, @NonNull TextView offersTextView,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView redeemCodeTextView,
      @NonNull ColoredSwipeRefreshLayout swipeToRefresh, @NonNull TextView termsConditionsTextView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activeOffersContractsButton = activeOffersContractsButton;
    this.availableOffersRecycler = availableOffersRecycler;
    this.emptyOffersView = emptyOffersView;
    this.errorOfferLayoutInclude = errorOfferLayoutInclude;
    this.helpTextView = helpTextView;
    this.offerContractsSectionTitle = offerContractsSectionTitle;
    this.offersListHolder = offersListHolder;
    this.offersTextView = offersTextView;
    this.progressBar = progressBar;
    this.redeemCodeTextView = redeemCodeTextView;
    this.swipeToRefresh = swipeToRefresh;
    this.termsConditionsTextView = termsConditionsTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups only search below rootView, while the final cast applies to rootView itself. A
   * root that is not a CoordinatorLayout therefore fails with ClassCastException, but only after
   * every lookup has succeeded. A found view whose class differs from the declared local also
   * throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActiveOffersBinding bind(@NonNull View rootView) {
    // Every missing view breaks out to the error below with its id.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // reaches the throw with id still set to the view being sought. Views are checked in this
    // order, so only the first missing one is reported. If helpTextView and toolbar are both
    // absent, the error names helpTextView, and toolbar is never searched for.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view. A new lookup
      // added without its own assignment would be reported under the previous id.
      id = ViewIds.activeOffersContractsButton;
      Button activeOffersContractsButton = ViewBindings.findChildViewById(rootView, id);
      if (activeOffersContractsButton == null) {
        break missingId;
      }

      id = ViewIds.availableOffersRecycler;
      RecyclerView availableOffersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (availableOffersRecycler == null) {
        break missingId;
      }

      id = ViewIds.emptyOffersView;
      EmptyMessageView emptyOffersView = ViewBindings.findChildViewById(rootView, id);
      if (emptyOffersView == null) {
        break missingId;
      }

      id = ViewIds.errorOfferLayoutInclude;
      View errorOfferLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (errorOfferLayoutInclude == null) {
        break missingId;
      }
      // Built only after the included view is found. Any exception raised while binding it leaves
      // bind without the missing-view message below.
      RetryBinding binding_errorOfferLayoutInclude = RetryBinding.bind(errorOfferLayoutInclude);

      id = ViewIds.helpTextView;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      id = ViewIds.offerContractsSectionTitle;
      TextView offerContractsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerContractsSectionTitle == null) {
        break missingId;
      }

      id = ViewIds.offersListHolder;
      FrameLayout offersListHolder = ViewBindings.findChildViewById(rootView, id);
      if (offersListHolder == null) {
        break missingId;
      }

      id = ViewIds.offersTextView;
      TextView offersTextView = ViewBindings.findChildViewById(rootView, id);
      if (offersTextView == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.redeemCodeTextView;
      TextView redeemCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.swipeToRefresh;
      ColoredSwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = ViewIds.termsConditionsTextView;
      TextView termsConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. On an earlier break, the views
      // already found are dropped and no binding is created.
      return new ActiveOffersBinding((CoordinatorLayout) rootView, activeOffersContractsButton,
          availableOffersRecycler, emptyOffersView, binding_errorOfferLayoutInclude, helpTextView,
          offerContractsSectionTitle, offersListHolder, offersTextView, progressBar,
          redeemCodeTextView, swipeToRefresh, termsConditionsTextView, toolbar);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message names the
    // layout id rather than a bare integer. An id the resources do not know throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
