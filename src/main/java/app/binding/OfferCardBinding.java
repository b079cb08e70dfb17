/*
 * Binds a card layout whose root is a MaterialCardView holding one OfferListingGraphicView.
 * inflate builds the card from LayoutIds.item_offer_card, optionally adds it to parent, and calls
 * bind. bind needs only one lookup, so it throws straight away instead of leaving a labelled
 * block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.offer.OfferListingGraphicView;
import com.google.android.material.card.MaterialCardView;

import app.di.offers.LayoutIds;
import app.di.offers.ViewIds;

public final class OfferCardBinding implements ViewBinding {
    private final MaterialCardView rootLayout;

    /**
     * The same object as rootLayout; both refer to the card view passed to bind.
     */
    public final MaterialCardView cardView;
    public final OfferListingGraphicView offerListingLayout;

    private OfferCardBinding(MaterialCardView rootLayout, MaterialCardView cardView, OfferListingGraphicView offerListingLayout) {
        this.rootLayout  = rootLayout;
        this.cardView  = cardView;
        this.offerListingLayout  = offerListingLayout;
    }

    @NonNull
    public static OfferCardBinding bind(@NonNull View view) {
        // The root is cast first here, so a root that is not a card fails before the child lookup
        // runs.
        MaterialCardView cardView = (MaterialCardView) view;
        @IdRes int offerListingLayout = ViewIds.offerListingLayout;
        OfferListingGraphicView offerListingLayoutLocal = (OfferListingGraphicView) ViewBindings.findChildViewById(view, offerListingLayout);
        if (offerListingLayoutLocal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(offerListingLayout)));
        }
        // The card is passed twice: once as the root behind getRoot and once as the public
        // cardView field.
        return new OfferCardBinding(cardView, cardView, offerListingLayoutLocal);
    }

    @NonNull
    public static OfferCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attaching is the separate step below, and it
        // throws if attachToParent is true while parent is null.
        View root = inflater.inflate(LayoutIds.item_offer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootLayout;
    }
}
