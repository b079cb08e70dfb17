/*
 * Binds a contract card layout, rooted in a ConstraintLayout, to nine typed children: a
 * ContractCard, an inner ConstraintLayout, a HorizontalMarqueeView, an OfferListingGraphicView, a
 * TimerTextView and four text views. inflate builds it from LayoutIds.item_offer_contract_card and
 * calls bind. bind finds each child by id in field order, throws naming the first missing one, and
 * passes all of them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.HorizontalMarqueeView;
import com.quavedor.common.view.TimerTextView;
import com.quavedor.offer.OfferListingGraphicView;
import com.quavedor.offer.contract.ContractCard;

import app.di.offers.LayoutIds;
import app.di.offers.ViewIds;

public final class OfferContractCardBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final HorizontalMarqueeView benefitsSummaryLayout;
    public final ContractCard card;
    /**
     * Found by its own id, so it is a separate lookup from rootLayout even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout cardLayout;
    public final TextView discountRateText;
    public final TextView freeUnlockText;
    public final OfferListingGraphicView offerListingLayout;
    public final TextView remainingMonetaryBenefitText;
    public final TextView statusTextView;
    public final TimerTextView timeLeftOfferTimer;

    /**
     * Four parameters share the type TextView and two share ConstraintLayout, so the argument
     * order at the call in bind must match this list; otherwise fields point at the wrong views
     * without a compile error.
     */
    private OfferContractCardBinding(ConstraintLayout rootLayout, HorizontalMarqueeView benefitsSummaryLayout, ContractCard card, ConstraintLayout cardLayout, TextView discountRateText, TextView freeUnlockText, OfferListingGraphicView offerListingLayout, TextView remainingMonetaryBenefitText, TextView statusTextView, TimerTextView timeLeftOfferTimer) {
        this.rootLayout  = rootLayout;
        this.benefitsSummaryLayout  = benefitsSummaryLayout;
        this.card  = card;
        this.cardLayout  = cardLayout;
        this.discountRateText  = discountRateText;
        this.freeUnlockText  = freeUnlockText;
        this.offerListingLayout  = offerListingLayout;
        this.remainingMonetaryBenefitText  = remainingMonetaryBenefitText;
        this.statusTextView  = statusTextView;
        this.timeLeftOfferTimer  = timeLeftOfferTimer;
    }

    @NonNull
    public static OfferContractCardBinding bind(@NonNull View view) {
        // Holds the id of the view currently looked up, reported if it is missing.
        @IdRes int id;
        // Each step sets id before its lookup, and a null result breaks out so the throw reports
        // that id. If benefitsSummaryLayout and timeLeftOfferTimer are both missing, only
        // benefitsSummaryLayout is named.
        missingId: {
            id = ViewIds.benefitsSummaryLayout;
            HorizontalMarqueeView benefitsSummaryLayoutLocal = (HorizontalMarqueeView) ViewBindings.findChildViewById(view, id);
            if (benefitsSummaryLayoutLocal == null) {
                break missingId;
            }
            id = ViewIds.card;
            // Whatever view carries this id is cast to ContractCard; a view of another class
            // throws ClassCastException instead of the NullPointerException below.
            ContractCard cardLocal = (ContractCard) ViewBindings.findChildViewById(view, id);
            if (cardLocal == null) {
                break missingId;
            }
            id = ViewIds.cardLayout;
            ConstraintLayout cardLayoutLocal = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cardLayoutLocal == null) {
                break missingId;
            }
            id = ViewIds.discountRateText;
            TextView discountRateTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (discountRateTextLocal == null) {
                break missingId;
            }
            id = ViewIds.freeUnlockText;
            TextView freeUnlockTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (freeUnlockTextLocal == null) {
                break missingId;
            }
            id = ViewIds.offerListingLayout;
            OfferListingGraphicView offerListingLayoutLocal = (OfferListingGraphicView) ViewBindings.findChildViewById(view, id);
            if (offerListingLayoutLocal == null) {
                break missingId;
            }
            id = ViewIds.remainingMonetaryBenefitText;
            TextView remainingMonetaryBenefitTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (remainingMonetaryBenefitTextLocal == null) {
                break missingId;
            }
            id = ViewIds.statusTextView;
            TextView statusTextViewLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (statusTextViewLocal == null) {
                break missingId;
            }
            id = ViewIds.timeLeftOfferTimer;
            TimerTextView timeLeftOfferTimerLocal = (TimerTextView) ViewBindings.findChildViewById(view, id);
            if (timeLeftOfferTimerLocal == null) {
                break missingId;
            }
            // The root is cast last, after all nine children are found.
            return new OfferContractCardBinding((ConstraintLayout) view, benefitsSummaryLayoutLocal, cardLocal, cardLayoutLocal, discountRateTextLocal, freeUnlockTextLocal, offerListingLayoutLocal, remainingMonetaryBenefitTextLocal, statusTextViewLocal, timeLeftOfferTimerLocal);
        }
        // getResourceName gives the full resource name of the missing id; it throws
        // Resources.NotFoundException if the id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static OfferContractCardBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflation, so the returned view is the card root and not parent; the
        // optional attach follows.
        View root = inflater.inflate(LayoutIds.item_offer_contract_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws with the card already added to
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
