/*
 * Binds the views of one screen layout whose root is a CoordinatorLayout to typed fields, so
 * callers reach its buttons, text views, cards, groups, guidelines, toolbar and refresh layout
 * without doing their own lookups. The static bind method looks up each child by its ViewIds id in
 * a fixed order. It stops at the first child not found and throws; otherwise it hands all of them
 * to the private constructor in one step. The instance holds no other state: every field is final
 * and set once, and getRoot returns the view passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.ColoredSwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.offers.ViewIds;

/**
 * Once bind returns, the references never change, so code that needs the views of a freshly
 * inflated layout must call bind again on that new root.
 */
public final class ActiveOffersBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout, kept private and exposed only through
     * getRoot.
     */
    private final CoordinatorLayout rootLayout;

    /**
     * Each public field below is a child found by id under the root. None can be null, because
     * bind throws before construction if any lookup fails.
     */
    public final Button activeOffersContractsButton;
    public final Button buttonReferAfriend;
    public final Button buttonTopUps;
    public final FragmentContainerView currentPaymentMethodContainer;
    public final Guideline endGuideline;
    public final TextView errorSubtitle;
    public final TextView helpTextView;
    public final TextView invoicesTextView;
    public final MaterialCardView myRideCreditsCard;
    public final TextView myRideCreditsMoney;
    public final TextView myRideCreditsSectionTitle;
    public final TextView myRideCreditsWarning;
    public final TextView offerContractsSectionTitle;
    public final MaterialCardView paymentMethodCardView;
    public final TextView paymentMethodSectionTitle;
    public final TextView redeemCodeTextView;
    public final Group referAFriendGroup;
    public final TextView referAFriendSubtitle;
    public final CircularProgressIndicator rideCreditsProgressIndicator;
    public final TextView rideCreditsSubtitle;
    public final Guideline startGuideline;
    public final ColoredSwipeRefreshLayout swipeToRefresh;
    public final MaterialToolbar toolbar;
    public final Group topUpsGroup;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share the type
     * TextView, Button, Group or Guideline, so a swapped argument at the call in bind still
     * compiles and silently points a field at the wrong view; keep that call's argument order
     * matched to this list.
     */
    private ActiveOffersBinding2(CoordinatorLayout rootLayout, Button activeOffersContractsButton, Button buttonReferAfriend, Button buttonTopUps, FragmentContainerView currentPaymentMethodContainer, Guideline endGuideline, TextView errorSubtitle, TextView helpTextView, TextView invoicesTextView, MaterialCardView myRideCreditsCard, TextView myRideCreditsMoney, TextView myRideCreditsSectionTitle, TextView myRideCreditsWarning, TextView offerContractsSectionTitle, MaterialCardView paymentMethodCardView, TextView paymentMethodSectionTitle, TextView redeemCodeTextView, Group referAFriendGroup, TextView referAFriendSubtitle, CircularProgressIndicator rideCreditsProgressIndicator, TextView rideCreditsSubtitle, Guideline startGuideline, ColoredSwipeRefreshLayout swipeToRefresh, MaterialToolbar toolbar, Group topUpsGroup) {
        this.rootLayout  = rootLayout;
        this.activeOffersContractsButton  = activeOffersContractsButton;
        this.buttonReferAfriend  = buttonReferAfriend;
        this.buttonTopUps  = buttonTopUps;
        this.currentPaymentMethodContainer  = currentPaymentMethodContainer;
        this.endGuideline  = endGuideline;
        this.errorSubtitle  = errorSubtitle;
        this.helpTextView  = helpTextView;
        this.invoicesTextView  = invoicesTextView;
        this.myRideCreditsCard  = myRideCreditsCard;
        this.myRideCreditsMoney  = myRideCreditsMoney;
        this.myRideCreditsSectionTitle  = myRideCreditsSectionTitle;
        this.myRideCreditsWarning  = myRideCreditsWarning;
        this.offerContractsSectionTitle  = offerContractsSectionTitle;
        this.paymentMethodCardView  = paymentMethodCardView;
        this.paymentMethodSectionTitle  = paymentMethodSectionTitle;
        this.redeemCodeTextView  = redeemCodeTextView;
        this.referAFriendGroup  = referAFriendGroup;
        this.referAFriendSubtitle  = referAFriendSubtitle;
        this.rideCreditsProgressIndicator  = rideCreditsProgressIndicator;
        this.rideCreditsSubtitle  = rideCreditsSubtitle;
        this.startGuideline  = startGuideline;
        this.swipeToRefresh  = swipeToRefresh;
        this.toolbar  = toolbar;
        this.topUpsGroup  = topUpsGroup;
    }

    /**
     * Looks up all 24 required children under view and builds the binding. The result is never
     * null; failure is always an exception. Each child is cast to its field type, so a child with
     * the right id but another class fails with ClassCastException rather than the
     * NullPointerException below.
     */
    @NonNull
    public static ActiveOffersBinding2 bind(@NonNull View view) {
        // Holds the id of the view currently looked up, reported if it is missing.
        @IdRes int id;
        // Labelled block: a failed lookup breaks out to the throw below with id still holding the
        // id that was not found, and falling through to the return is the only way to succeed.
        // Lookups run in field order, so when several views are missing only the first in this
        // order is named.
        missingId: {
            // id is assigned before each lookup so the throw can report it; assigning it after the
            // lookup would make a miss report the previous view's id.
            id = ViewIds.activeOffersContractsButton;
            // findChildViewById returns null when no view with this id is found, which is the only
            // case that breaks out.
            Button activeOffersContractsButtonLocal = (Button) ViewBindings.findChildViewById(view, id);
            if (activeOffersContractsButtonLocal == null) {
                break missingId;
            }
            id = ViewIds.buttonReferAfriend;
            Button buttonReferAfriendLocal = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonReferAfriendLocal == null) {
                break missingId;
            }
            id = ViewIds.buttonTopUps;
            Button buttonTopUpsLocal = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonTopUpsLocal == null) {
                break missingId;
            }
            id = ViewIds.currentPaymentMethodContainer;
            FragmentContainerView currentPaymentMethodContainerLocal = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (currentPaymentMethodContainerLocal == null) {
                break missingId;
            }
            id = ViewIds.endGuideline;
            Guideline endGuidelineLocal = (Guideline) ViewBindings.findChildViewById(view, id);
            if (endGuidelineLocal == null) {
                break missingId;
            }
            id = ViewIds.errorSubtitle;
            TextView errorSubtitleLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (errorSubtitleLocal == null) {
                break missingId;
            }
            id = ViewIds.helpTextView;
            TextView helpTextViewLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (helpTextViewLocal == null) {
                break missingId;
            }
            id = ViewIds.invoicesTextView;
            TextView invoicesTextViewLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (invoicesTextViewLocal == null) {
                break missingId;
            }
            id = ViewIds.myRideCreditsCard;
            MaterialCardView myRideCreditsCardLocal = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (myRideCreditsCardLocal == null) {
                break missingId;
            }
            id = ViewIds.myRideCreditsMoney;
            TextView myRideCreditsMoneyLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (myRideCreditsMoneyLocal == null) {
                break missingId;
            }
            id = ViewIds.myRideCreditsSectionTitle;
            TextView myRideCreditsSectionTitleLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (myRideCreditsSectionTitleLocal == null) {
                break missingId;
            }
            id = ViewIds.myRideCreditsWarning;
            TextView myRideCreditsWarningLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (myRideCreditsWarningLocal == null) {
                break missingId;
            }
            id = ViewIds.offerContractsSectionTitle;
            TextView offerContractsSectionTitleLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (offerContractsSectionTitleLocal == null) {
                break missingId;
            }
            id = ViewIds.paymentMethodCardView;
            MaterialCardView paymentMethodCardViewLocal = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (paymentMethodCardViewLocal == null) {
                break missingId;
            }
            id = ViewIds.paymentMethodSectionTitle;
            TextView paymentMethodSectionTitleLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (paymentMethodSectionTitleLocal == null) {
                break missingId;
            }
            id = ViewIds.redeemCodeTextView;
            TextView redeemCodeTextViewLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (redeemCodeTextViewLocal == null) {
                break missingId;
            }
            id = ViewIds.referAFriendGroup;
            Group referAFriendGroupLocal = (Group) ViewBindings.findChildViewById(view, id);
            if (referAFriendGroupLocal == null) {
                break missingId;
            }
            id = ViewIds.referAFriendSubtitle;
            TextView referAFriendSubtitleLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (referAFriendSubtitleLocal == null) {
                break missingId;
            }
            id = ViewIds.rideCreditsProgressIndicator;
            CircularProgressIndicator rideCreditsProgressIndicatorLocal = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
            if (rideCreditsProgressIndicatorLocal == null) {
                break missingId;
            }
            id = ViewIds.rideCreditsSubtitle;
            TextView rideCreditsSubtitleLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (rideCreditsSubtitleLocal == null) {
                break missingId;
            }
            id = ViewIds.startGuideline;
            Guideline startGuidelineLocal = (Guideline) ViewBindings.findChildViewById(view, id);
            if (startGuidelineLocal == null) {
                break missingId;
            }
            // The refresh layout is looked up like any other child; the root stays the
            // CoordinatorLayout cast at the return.
            id = ViewIds.swipeToRefresh;
            ColoredSwipeRefreshLayout swipeToRefreshLocal = (ColoredSwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (swipeToRefreshLocal == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            MaterialToolbar toolbarLocal = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbarLocal == null) {
                break missingId;
            }
            id = ViewIds.topUpsGroup;
            Group topUpsGroupLocal = (Group) ViewBindings.findChildViewById(view, id);
            if (topUpsGroupLocal == null) {
                break missingId;
            }
            // Reached only when all 24 lookups succeeded. The root cast happens here, after the
            // children, so a root of the wrong type is reported only once every id has been found.
            return new ActiveOffersBinding2((CoordinatorLayout) view, activeOffersContractsButtonLocal, buttonReferAfriendLocal, buttonTopUpsLocal, currentPaymentMethodContainerLocal, endGuidelineLocal, errorSubtitleLocal, helpTextViewLocal, invoicesTextViewLocal, myRideCreditsCardLocal, myRideCreditsMoneyLocal, myRideCreditsSectionTitleLocal, myRideCreditsWarningLocal, offerContractsSectionTitleLocal, paymentMethodCardViewLocal, paymentMethodSectionTitleLocal, redeemCodeTextViewLocal, referAFriendGroupLocal, referAFriendSubtitleLocal, rideCreditsProgressIndicatorLocal, rideCreditsSubtitleLocal, startGuidelineLocal, swipeToRefreshLocal, toolbarLocal, topUpsGroupLocal);
        }
        // Turns the missing id into its resource name for the message, so a missing toolbar is
        // named by its full resource name rather than a raw number. getResourceName throws
        // Resources.NotFoundException for an id with no resource entry, and that exception would
        // replace this one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast; it returns
     * the very view given to bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
