/*
 * Holds typed references to the views of the payment confirmation screen, whose root is a
 * CoordinatorLayout. The static bind looks up each required child by its id in PaymentViewIds, in
 * a fixed order, and builds the binding through the private constructor only when all ten are
 * found. If any lookup returns null, the method stops there and throws with that view's resource
 * name. Callers therefore get either a fully filled binding or an exception, never a partial one.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.payment.resources.PaymentViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmPaymentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns the CoordinatorLayout that bind was
     * given.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final MaterialButton confirmButton;

    /**
     * bind only checks that this container exists, not what it holds.
     */
    @NonNull
    public final FragmentContainerView currentPaymentMethodContainer;

    /**
     * Guidelines have no visible content but are bound like the other views, so removing one from
     * the layout makes bind throw.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView itemDescriptionText;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView itemTitleText;

    @NonNull
    public final TextView priceSectionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private ConfirmPaymentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton confirmButton,
            @NonNull FragmentContainerView currentPaymentMethodContainer,
            @NonNull Guideline endGuideline,
            @NonNull TextView itemDescriptionText,
            @NonNull ConstraintLayout itemLayout,
            @NonNull TextView itemTitleText,
            @NonNull TextView priceSectionText,
            @NonNull TextView priceText,
            @NonNull Guideline startGuideline,
            @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.currentPaymentMethodContainer = currentPaymentMethodContainer;
        this.endGuideline = endGuideline;
        this.itemDescriptionText = itemDescriptionText;
        this.itemLayout = itemLayout;
        this.itemTitleText = itemTitleText;
        this.priceSectionText = priceSectionText;
        this.priceText = priceText;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConfirmPaymentBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, which lets the shared failure path
        // below name the view that was missing.
        int id;
        id = PaymentViewIds.confirmButton;
        // findChildViewById searches the views under rootView and returns null, not an exception,
        // when the id is absent; the generic result takes the variable's type, so a view of
        // another class fails with ClassCastException on this assignment.
        MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = PaymentViewIds.currentPaymentMethodContainer;
            FragmentContainerView currentPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentMethodContainer != null) {
                id = PaymentViewIds.endGuideline;
                Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                if (endGuideline != null) {
                    id = PaymentViewIds.itemDescriptionText;
                    TextView itemDescriptionText = ViewBindings.findChildViewById(rootView, id);
                    if (itemDescriptionText != null) {
                        id = PaymentViewIds.item_layout;
                        ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
                        if (itemLayout != null) {
                            id = PaymentViewIds.itemTitleText;
                            TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
                            if (itemTitleText != null) {
                                id = PaymentViewIds.priceSectionText;
                                TextView priceSectionText = ViewBindings.findChildViewById(rootView, id);
                                if (priceSectionText != null) {
                                    id = PaymentViewIds.priceText;
                                    TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                    if (priceText != null) {
                                        id = PaymentViewIds.startGuideline;
                                        Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                                        if (startGuideline != null) {
                                            id = PaymentViewIds.toolbar;
                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                // The root is cast only after all children are
                                                // found, so a root that is not a CoordinatorLayout
                                                // throws ClassCastException rather than the
                                                // missing-view error.
                                                return new ConfirmPaymentBinding((CoordinatorLayout) rootView,
                                                        confirmButton,
                                                        currentPaymentMethodContainer,
                                                        endGuideline,
                                                        itemDescriptionText,
                                                        itemLayout,
                                                        itemTitleText,
                                                        priceSectionText,
                                                        priceText,
                                                        startGuideline,
                                                        toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the layout has no priceText, the
        // first seven lookups succeed and id is left at PaymentViewIds.priceText. The message then
        // becomes Missing required view with ID: followed by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
