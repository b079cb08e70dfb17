/*
 * Finds the child views of an inflated payment-method-issue screen whose root is a
 * CoordinatorLayout and exposes them as typed, non-null public fields. These include two banners,
 * ConstraintLayout helper views, buttons, texts, a progress indicator and an included divider
 * layout. The static bind method looks each view up by its ViewIds constant in a fixed order and
 * wraps the divider's view in a DividerBinding. Only then does it hand everything to the private
 * constructor, which stores the references. Callers use the fields directly and get the root
 * through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.offers.ViewIds;
import common.DividerBinding;

public final class PaymentMethodIssueBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns this exact object as cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout authenticationSuccessBanner;

  @NonNull
  public final TextView authorizationSuccessTitle;

  /**
   * A ConstraintLayout Barrier, found by id like any other view.
   */
  @NonNull
  public final Barrier bannersBarrier;

  /**
   * Typed Guideline, so the view at this id must be a Guideline; another class there makes the
   * lookup throw ClassCastException.
   */
  @NonNull
  public final Guideline contentEndBarrier;

  @NonNull
  public final Guideline contentStartBarrier;

  @NonNull
  public final Button openInvoiceButton;

  @NonNull
  public final TextView paymentMethodIssueAttemptingChargeText;

  @NonNull
  public final MaterialCardView paymentMethodIssueBanner;

  @NonNull
  public final TextView paymentMethodIssueBody;

  @NonNull
  public final Button paymentMethodIssueButton;

  @NonNull
  public final TextView paymentMethodIssueButtonHint;

  @NonNull
  public final CircularProgressIndicator paymentMethodIssueProgressBar;

  @NonNull
  public final TextView paymentMethodIssueTitle;

  /**
   * A nested DividerBinding built from the included view, not the view itself, so the divider's
   * contents are reached through it.
   */
  @NonNull
  public final DividerBinding successBannerBottomDivider;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references without validation; bind is the only caller and has already rejected
   * every null among them.
   */
  private PaymentMethodIssueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout authenticationSuccessBanner,
      @NonNull TextView authorizationSuccessTitle, @NonNull Barrier bannersBarrier,
      @NonNull Guideline contentEndBarrier, @NonNull Guideline contentStartBarrier,
      @NonNull Button openInvoiceButton, @NonNull TextView paymentMethodIssueAttemptingChargeText,
      @NonNull MaterialCardView paymentMethodIssueBanner, @NonNull TextView paymentMethodIssueBody,
      @NonNull Button paymentMethodIssueButton, @NonNull TextView paymentMethodIssueButtonHint,
      @NonNull CircularProgressIndicator paymentMethodIssueProgressBar,
      @NonNull TextView paymentMethodIssueTitle, @NonNull DividerBinding successBannerBottomDivider,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.authenticationSuccessBanner = authenticationSuccessBanner;
    this.authorizationSuccessTitle = authorizationSuccessTitle;
    this.bannersBarrier = bannersBarrier;
    this.contentEndBarrier = contentEndBarrier;
    this.contentStartBarrier = contentStartBarrier;
    this.openInvoiceButton = openInvoiceButton;
    this.paymentMethodIssueAttemptingChargeText = paymentMethodIssueAttemptingChargeText;
    this.paymentMethodIssueBanner = paymentMethodIssueBanner;
    this.paymentMethodIssueBody = paymentMethodIssueBody;
    this.paymentMethodIssueButton = paymentMethodIssueButton;
    this.paymentMethodIssueButtonHint = paymentMethodIssueButtonHint;
    this.paymentMethodIssueProgressBar = paymentMethodIssueProgressBar;
    this.paymentMethodIssueTitle = paymentMethodIssueTitle;
    this.successBannerBottomDivider = successBannerBottomDivider;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout; bind has already cast the root,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups cover only views below rootView. The cast of rootView to CoordinatorLayout happens
   * after all fifteen lookups succeed, so a root of another class fails late with
   * ClassCastException. Each generic lookup is cast to its local's declared type, so a mismatched
   * class at any id, such as a non-Guideline at contentStartBarrier, throws at that assignment.
   */
  @NonNull
  public static PaymentMethodIssueBinding bind(@NonNull View rootView) {
    // Every missing view breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out of this labelled block past the return, reaching the throw with
    // id still set to the missing view. Views are checked in order and the first absence stops the
    // search. With both openInvoiceButton and paymentMethodIssueTitle missing, only
    // openInvoiceButton is reported.
    missingId: {
      // id is assigned before each lookup so a failure reports the view it belongs to. A new
      // lookup without this assignment would blame the previous id.
      id = ViewIds.authenticationSuccessBanner;
      ConstraintLayout authenticationSuccessBanner = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSuccessBanner == null) {
        break missingId;
      }

      id = ViewIds.authorizationSuccessTitle;
      TextView authorizationSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorizationSuccessTitle == null) {
        break missingId;
      }

      id = ViewIds.bannersBarrier;
      Barrier bannersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bannersBarrier == null) {
        break missingId;
      }

      id = ViewIds.contentEndBarrier;
      Guideline contentEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentEndBarrier == null) {
        break missingId;
      }

      id = ViewIds.contentStartBarrier;
      Guideline contentStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentStartBarrier == null) {
        break missingId;
      }

      id = ViewIds.openInvoiceButton;
      Button openInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (openInvoiceButton == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIssueAttemptingChargeText;
      TextView paymentMethodIssueAttemptingChargeText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueAttemptingChargeText == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIssueBanner;
      MaterialCardView paymentMethodIssueBanner = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueBanner == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIssueBody;
      TextView paymentMethodIssueBody = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueBody == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIssueButton;
      Button paymentMethodIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueButton == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIssueButtonHint;
      TextView paymentMethodIssueButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueButtonHint == null) {
        break missingId;
      }

      // The paymentMethodIssueProgressBar field comes from the id constant
      // payment_method_issue_progress_bar, so a miss here is reported under that resource name.
      id = ViewIds.payment_method_issue_progress_bar;
      CircularProgressIndicator paymentMethodIssueProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueProgressBar == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIssueTitle;
      TextView paymentMethodIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIssueTitle == null) {
        break missingId;
      }

      id = ViewIds.successBannerBottomDivider;
      View successBannerBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (successBannerBottomDivider == null) {
        break missingId;
      }
      // Bound only after the included view is found. An exception from DividerBinding.bind leaves
      // this method without the missing-view message.
      DividerBinding binding_successBannerBottomDivider = DividerBinding.bind(successBannerBottomDivider);

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. Any earlier break discards the
      // views found so far, so no partial binding exists.
      return new PaymentMethodIssueBinding((CoordinatorLayout) rootView,
          authenticationSuccessBanner, authorizationSuccessTitle, bannersBarrier, contentEndBarrier, contentStartBarrier, openInvoiceButton, paymentMethodIssueAttemptingChargeText, paymentMethodIssueBanner, paymentMethodIssueBody, paymentMethodIssueButton, paymentMethodIssueButtonHint, paymentMethodIssueProgressBar, paymentMethodIssueTitle, binding_successBannerBottomDivider, toolbar);
    }
    // Converts the integer id to package:type/entry for the message. An id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
