/*
 * Binds the subscription screen layout, whose root is a ConstraintLayout, to twelve typed child
 * views. These are app bar parts, a barrier, text views, a scroll view, a content container and
 * three ViewStubs. bind needs an already inflated view and looks each child up by id in a fixed
 * order. It builds the instance only when every lookup succeeds; the first failure throws a
 * NullPointerException naming that id. The stubs are handed out as ViewStub objects, so their
 * layouts are inflated only when a caller inflates the stubs.
 */
package app.ui.subscription;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier bottomCardBarrier;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView fakeTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout subscriptionContent;

  /**
   * A placeholder handle. Once a caller inflates it, the ViewStub is replaced in the hierarchy,
   * and this field keeps pointing at the removed stub.
   */
  @NonNull
  public final ViewStub currentStub;

  @NonNull
  public final ViewStub nextStub;

  @NonNull
  public final ViewStub publicStub;

  @NonNull
  public final TextView taglineText;

  @NonNull
  public final MaterialToolbar toolbar;

  private SubscriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Barrier bottomCardBarrier,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView descriptionText,
      @NonNull TextView fakeTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout subscriptionContent, @NonNull ViewStub currentStub,
      @NonNull ViewStub nextStub, @NonNull ViewStub publicStub, @NonNull TextView taglineText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomCardBarrier = bottomCardBarrier;
    this.collapsingToolbar = collapsingToolbar;
    this.descriptionText = descriptionText;
    this.fakeTitle = fakeTitle;
    this.nestedScrollView = nestedScrollView;
    this.subscriptionContent = subscriptionContent;
    this.currentStub = currentStub;
    this.nextStub = nextStub;
    this.publicStub = publicStub;
    this.taglineText = taglineText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFragmentBinding bind(@NonNull View rootView) {

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The order matters only for which id is reported. If both collapsingToolbar and toolbar are
    // missing, collapsingToolbar is checked first and is the one named in the exception.
    missingId: {
      // findChildViewById searches below rootView, so nested children such as the toolbar are
      // found without first resolving their parents.
      id = SubscriptionViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper rather than a visible view, but it still has an id
      // and is found through the same child search.
      id = SubscriptionViewIds.bottomCardBarrier;
      Barrier bottomCardBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
      if (bottomCardBarrier == null) {
        break missingId;
      }

      id = SubscriptionViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Field and id names differ in this method: descriptionHtmlTextView becomes descriptionText,
      // fake_title_workarround becomes fakeTitle and taglineTextView becomes taglineText. Renaming
      // a field does not change which id is searched.
      id = SubscriptionViewIds.descriptionHtmlTextView;
      TextView descriptionText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = SubscriptionViewIds.fake_title_workarround;
      TextView fakeTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (fakeTitle == null) {
        break missingId;
      }

      id = SubscriptionViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionContent;
      ConstraintLayout subscriptionContent = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContent == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionCurrentStub;
      ViewStub currentStub = (ViewStub)ViewBindings.findChildViewById(rootView, id);
      if (currentStub == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionNextStub;
      ViewStub nextStub = (ViewStub)ViewBindings.findChildViewById(rootView, id);
      if (nextStub == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionPublicStub;
      ViewStub publicStub = (ViewStub)ViewBindings.findChildViewById(rootView, id);
      if (publicStub == null) {
        break missingId;
      }

      id = SubscriptionViewIds.taglineTextView;
      TextView taglineText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (taglineText == null) {
        break missingId;
      }

      id = SubscriptionViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The root is cast to ConstraintLayout
      // last, so a wrong root type surfaces as ClassCastException only after the child checks
      // pass.
      return new SubscriptionFragmentBinding((ConstraintLayout) rootView, appBar,
          bottomCardBarrier, collapsingToolbar, descriptionText, fakeTitle, nestedScrollView,
          subscriptionContent, currentStub, nextStub, publicStub, taglineText, toolbar);
    }
    // getResourceName gives the package:type/entry name for the failing id, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
