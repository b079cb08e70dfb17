/*
 * Finds the child views of an inflated offer detail screen whose root is a CoordinatorLayout and
 * exposes them as typed, non-null public fields. These include an app bar with a collapsing
 * toolbar, an offer image with its masks, scrolling body text, a claim card with its own loading
 * indicator, and an included error layout. The static bind method finds each view by its ViewIds
 * constant in a fixed order and wraps the included layout in a RetryBinding. Only when all of them
 * are present does it pass them to the private constructor, which stores them. getRoot returns the
 * same root that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.EmptyMessageView;
import com.quavedor.common.view.remoteimageview.RemoteImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.offers.ViewIds;

public final class OfferDetailBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns this exact object as cast in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A ConstraintLayout Group is found like any other view; it needs no special handling here.
   */
  @NonNull
  public final Group bottomCardContentGroup;

  /**
   * A second progress indicator looked up under its own id, separate from progressBar, so the two
   * can be shown and hidden independently.
   */
  @NonNull
  public final CircularProgressIndicator bottomCardLoadingProgressbar;

  @NonNull
  public final MaterialButton claimButton;

  @NonNull
  public final MaterialCardView claimCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EmptyMessageView emptyHtmlView;

  /**
   * Holds the binding built from the included layout, not that layout's root view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final RetryBinding errorOfferLayoutInclude;

  @NonNull
  public final TextView fakeTitleWorkaround;

  @NonNull
  public final TextView htmlBodyTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RemoteImageView offerImage;

  @NonNull
  public final ConstraintLayout offerImageLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final LinearLayout subscriptionContent;

  @NonNull
  public final TextView termsTextView;

  /**
   * Declared as a plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View titleBackgroundColorMask;

  @NonNull
  public final ImageView titleGradientMask;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so nothing is
   * checked again here.
   */
  private OfferDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Group bottomCardContentGroup,
      @NonNull CircularProgressIndicator bottomCardLoadingProgressbar,
      @NonNull MaterialButton claimButton, @NonNull MaterialCardView claimCard,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView descriptionTextView,
      @NonNull EmptyMessageView emptyHtmlView, @NonNull RetryBinding errorOfferLayoutInclude,
      @NonNull TextView fakeTitleWorkaround, @NonNull TextView htmlBodyTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RemoteImageView offerImage,
      @NonNull ConstraintLayout offerImageLayout, @NonNull CircularProgressIndicator progressBar,
      @NonNull LinearLayout subscriptionContent, @NonNull TextView termsTextView,
      @NonNull View titleBackgroundColorMask, @NonNull ImageView titleGradientMask,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomCardContentGroup = bottomCardContentGroup;
    this.bottomCardLoadingProgressbar = bottomCardLoadingProgressbar;
    this.claimButton = claimButton;
    this.claimCard = claimCard;
    this.collapsingToolbar = collapsingToolbar;
    this.descriptionTextView = descriptionTextView;
    this.emptyHtmlView = emptyHtmlView;
    this.errorOfferLayoutInclude = errorOfferLayoutInclude;
    this.fakeTitleWorkaround = fakeTitleWorkaround;
    this.htmlBodyTextView = htmlBodyTextView;
    this.nestedScrollView = nestedScrollView;
    this.offerImage = offerImage;
    this.offerImageLayout = offerImageLayout;
    this.progressBar = progressBar;
    this.subscriptionContent = subscriptionContent;
    this.termsTextView = termsTextView;
    this.titleBackgroundColorMask = titleBackgroundColorMask;
    this.titleGradientMask = titleGradientMask;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as CoordinatorLayout rather than View; bind has already cast it, so callers
   * get the concrete type without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Only descendants of rootView are searched, never rootView itself. rootView is cast to
   * CoordinatorLayout only after all twenty lookups succeed, so a wrong root class fails late with
   * ClassCastException. Each lookup's result is cast to its local's type, so a view of another
   * class at an id also throws ClassCastException at that assignment.
   */
  @NonNull
  public static OfferDetailBinding bind(@NonNull View rootView) {
    // Every missing view breaks out to the error below with its id.
    int id;
    // Every absent view breaks out of this labelled block, skipping the constructor call and
    // landing on the throw with id holding the failed id. The checks run in declaration order and
    // stop at the first miss. If claimCard and offerImage are both absent, only claimCard is
    // named, and offerImage is never searched for.
    missingId: {
      // Setting id before each lookup is what ties the error to the right view. A lookup added
      // without its own assignment would be reported under the id before it.
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.bottomCardContentGroup;
      Group bottomCardContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardContentGroup == null) {
        break missingId;
      }

      id = ViewIds.bottomCardLoadingProgressbar;
      CircularProgressIndicator bottomCardLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardLoadingProgressbar == null) {
        break missingId;
      }

      id = ViewIds.claimButton;
      MaterialButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = ViewIds.claimCard;
      MaterialCardView claimCard = ViewBindings.findChildViewById(rootView, id);
      if (claimCard == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.emptyHtmlView;
      EmptyMessageView emptyHtmlView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHtmlView == null) {
        break missingId;
      }

      id = ViewIds.errorOfferLayoutInclude;
      View errorOfferLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (errorOfferLayoutInclude == null) {
        break missingId;
      }
      // Built only once the included view exists. Any exception from this nested bind ends the
      // method without the missing-view message below.
      RetryBinding binding_errorOfferLayoutInclude = RetryBinding.bind(errorOfferLayoutInclude);

      // The field is filled from the id constant fake_title_workarround, so a failure here is
      // reported under that resource name, not under the field's name.
      id = ViewIds.fake_title_workarround;
      TextView fakeTitleWorkaround = ViewBindings.findChildViewById(rootView, id);
      if (fakeTitleWorkaround == null) {
        break missingId;
      }

      id = ViewIds.htmlBodyTextView;
      TextView htmlBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (htmlBodyTextView == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.offerImage;
      RemoteImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = ViewIds.offerImageLayout;
      ConstraintLayout offerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerImageLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.subscriptionContent;
      LinearLayout subscriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContent == null) {
        break missingId;
      }

      id = ViewIds.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = ViewIds.titleBackgroundColorMask;
      View titleBackgroundColorMask = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundColorMask == null) {
        break missingId;
      }

      id = ViewIds.titleGradientMask;
      ImageView titleGradientMask = ViewBindings.findChildViewById(rootView, id);
      if (titleGradientMask == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. On any earlier break, the views
      // already found are thrown away and no partial binding is built.
      return new OfferDetailBinding((CoordinatorLayout) rootView, appBar, bottomCardContentGroup,
          bottomCardLoadingProgressbar, claimButton, claimCard, collapsingToolbar,
          descriptionTextView, emptyHtmlView, binding_errorOfferLayoutInclude, fakeTitleWorkaround,
          htmlBodyTextView, nestedScrollView, offerImage, offerImageLayout, progressBar,
          subscriptionContent, termsTextView, titleBackgroundColorMask, titleGradientMask, toolbar);
    }
    // getResourceName yields package:type/entry, so the message shows the id's resource name
    // rather than its integer. An id the resources cannot resolve throws
    // Resources.NotFoundException from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
