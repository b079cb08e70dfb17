/*
 * Binds one invoice row layout, rooted in a ConstraintLayout, to five typed child views for the
 * date, number, price, state text and state card. inflate builds the row from
 * LayoutIds.item_invoice and passes it to bind, which looks up the children in a fixed order and
 * throws on the first one missing; getRoot returns the row.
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

import com.google.android.material.card.MaterialCardView;

import app.di.offers.LayoutIds;
import app.di.offers.ViewIds;

public final class InvoiceItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView invoiceDateText;
    public final TextView invoiceNumberText;
    public final MaterialCardView invoiceStateCard;
    public final TextView priceText;
    public final TextView stateText;

    private InvoiceItemBinding(ConstraintLayout rootLayout, TextView invoiceDateText, TextView invoiceNumberText, MaterialCardView invoiceStateCard, TextView priceText, TextView stateText) {
        this.rootLayout  = rootLayout;
        this.invoiceDateText  = invoiceDateText;
        this.invoiceNumberText  = invoiceNumberText;
        this.invoiceStateCard  = invoiceStateCard;
        this.priceText  = priceText;
        this.stateText  = stateText;
    }

    /**
     * The first missing id stops the lookups and is named in the NullPointerException. A root that
     * is not a ConstraintLayout fails the cast at the return, after all five children are found.
     */
    @NonNull
    public static InvoiceItemBinding bind(@NonNull View view) {
        // Holds the id of the view currently looked up, reported if it is missing.
        @IdRes int id;
        // id keeps the value of the lookup that failed, so the message names that view and not a
        // later one.
        missingId: {
            id = ViewIds.invoiceDateText;
            TextView invoiceDateTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (invoiceDateTextLocal == null) {
                break missingId;
            }
            id = ViewIds.invoiceNumberText;
            TextView invoiceNumberTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (invoiceNumberTextLocal == null) {
                break missingId;
            }
            id = ViewIds.invoiceStateCard;
            MaterialCardView invoiceStateCardLocal = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (invoiceStateCardLocal == null) {
                break missingId;
            }
            id = ViewIds.priceText;
            TextView priceTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (priceTextLocal == null) {
                break missingId;
            }
            id = ViewIds.stateText;
            TextView stateTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (stateTextLocal == null) {
                break missingId;
            }
            return new InvoiceItemBinding((ConstraintLayout) view, invoiceDateTextLocal, invoiceNumberTextLocal, invoiceStateCardLocal, priceTextLocal, stateTextLocal);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * throws.
     */
    @NonNull
    public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false but with a parent still builds the root's layout
        // params for that parent, and the row root itself is returned, so bind always gets the row
        // rather than parent.
        View root = inflater.inflate(LayoutIds.item_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws even though the row has already
        // been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
