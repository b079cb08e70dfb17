/*
 * Finds the child views of an inflated screen of available offers and ride credits, rooted in a
 * CoordinatorLayout, and exposes them as typed, non-null public fields. The static bind method
 * looks each view up by its ViewIds constant in a fixed order, stopping at the first one that is
 * absent. It also turns the included error layout into a RetryBinding. The private constructor
 * only stores what bind found, so a caller holding an instance can use every field without null
 * checks.
 */
package app.binding;

import android.view.View;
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.offers.ViewIds;

public final class AvailableOffersBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the very view given to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView availableOffersRecycler;

  @NonNull
  public final EmptyMessageView emptyOffersView;

  /**
   * A nested binding over the included layout rather than a plain View, so the retry layout's own
   * views are reached through it.
   */
  @NonNull
  public final RetryBinding errorOfferLayoutInclude;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final MaterialCardView myRideCreditsCard;

  @NonNull
  public final TextView myRideCreditsMoney;

  @NonNull
  public final TextView myRideCreditsSectionTitle;

  @NonNull
  public final FrameLayout offersListHolder;

  @NonNull
  public final TextView pickCreditTextView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView redeemCodeTextView;

  @NonNull
  public final ColoredSwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * No checks here, because bind is the only caller and passes only references it has already
   * tested against null.
   */
  private AvailableOffersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView availableOffersRecycler, @NonNull EmptyMessageView emptyOffersView,
      @NonNull RetryBinding errorOfferLayoutInclude, @NonNull TextView helpTextView,
      @NonNull MaterialCardView myRideCreditsCard, @NonNull TextView myRideCreditsMoney,
      @NonNull TextView myRideCreditsSectionTitle, @NonNull FrameLayout offersListHolder,
      @NonNull TextView pickCreditTextView, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView redeemCodeTextView, @NonNull ColoredSwipeRefreshLayout swipeToRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.availableOffersRecycler = availableOffersRecycler;
    this.emptyOffersView = emptyOffersView;
    this.errorOfferLayoutInclude = errorOfferLayoutInclude;
    this.helpTextView = helpTextView;
    this.myRideCreditsCard = myRideCreditsCard;
    this.myRideCreditsMoney = myRideCreditsMoney;
    this.myRideCreditsSectionTitle = myRideCreditsSectionTitle;
    this.offersListHolder = offersListHolder;
    this.pickCreditTextView = pickCreditTextView;
    this.progressBar = progressBar;
    this.redeemCodeTextView = redeemCodeTextView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout; bind has already cast the root to
   * that class, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Only children of rootView are searched, never rootView itself. The root's class is tested only
   * by the cast at the end, so a wrong root type surfaces as ClassCastException after all thirteen
   * lookups pass. The generic lookup is cast to each local's declared type, so a view of another
   * class at an id also throws ClassCastException.
   */
  @NonNull
  public static AvailableOffersBinding bind(@NonNull View rootView) {
    // Every missing view breaks out to the error below with its id.
    int id;
    // A failed lookup jumps out of this labelled block past the return to the throw, carrying the
    // id last assigned. Because lookups run in order, only the first absent view is named. With
    // both myRideCreditsMoney and swipeToRefresh missing, the message names myRideCreditsMoney and
    // swipeToRefresh is never looked up.
    missingId: {
      // Each lookup sets id first so a failure reports its own view; dropping that assignment from
      // a new lookup would blame the previous one.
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
      // Created only after the included view is present. An exception from this nested bind leaves
      // the method without the missing-view message.
      RetryBinding binding_errorOfferLayoutInclude = RetryBinding.bind(errorOfferLayoutInclude);

      id = ViewIds.helpTextView;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      id = ViewIds.myRideCreditsCard;
      MaterialCardView myRideCreditsCard = ViewBindings.findChildViewById(rootView, id);
      if (myRideCreditsCard == null) {
        break missingId;
      }

      id = ViewIds.myRideCreditsMoney;
      TextView myRideCreditsMoney = ViewBindings.findChildViewById(rootView, id);
      if (myRideCreditsMoney == null) {
        break missingId;
      }

      id = ViewIds.myRideCreditsSectionTitle;
      TextView myRideCreditsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (myRideCreditsSectionTitle == null) {
        break missingId;
      }

      id = ViewIds.offersListHolder;
      FrameLayout offersListHolder = ViewBindings.findChildViewById(rootView, id);
      if (offersListHolder == null) {
        break missingId;
      }

      id = ViewIds.pickCreditTextView;
      TextView pickCreditTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickCreditTextView == null) {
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

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded. Any earlier break discards the views found
      // so far, so no partly filled binding is ever returned.
      return new AvailableOffersBinding((CoordinatorLayout) rootView, availableOffersRecycler,
          emptyOffersView, binding_errorOfferLayoutInclude, helpTextView, myRideCreditsCard,
          myRideCreditsMoney, myRideCreditsSectionTitle, offersListHolder, pickCreditTextView,
          progressBar, redeemCodeTextView, swipeToRefresh, toolbar);
    }
    // Turns the integer id into its full resource name, package:type/entry, for the message. An id
    // missing from the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
