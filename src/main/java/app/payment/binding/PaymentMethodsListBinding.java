/*
 * Holds typed references to the payment methods list screen, whose root is a NestedScrollView
 * wrapping a ConstraintLayout named content. bind looks up the eight required views one after
 * another and returns a binding only when every one is found. Otherwise it throws with the
 * resource name of the first view that is missing. Some id constants use snake case while the
 * fields use camel case, so a field name cannot be relied on to give its id constant.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodsListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView infoOptional;

    @NonNull
    public final TextView paymentMethodPrivacyInfoOptional;

    /**
     * bind locates this RecyclerView but sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView paymentMethodsButtonsPanel;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private; instances come only from bind, once each view is non-null.
     */
    private PaymentMethodsListBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout content,
            @NonNull Guideline endGuideline,
            @NonNull TextView infoOptional,
            @NonNull TextView paymentMethodPrivacyInfoOptional,
            @NonNull RecyclerView paymentMethodsButtonsPanel,
            @NonNull Guideline startGuideline,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.root = rootView;
        this.content = content;
        this.endGuideline = endGuideline;
        this.infoOptional = infoOptional;
        this.paymentMethodPrivacyInfoOptional = paymentMethodPrivacyInfoOptional;
        this.paymentMethodsButtonsPanel = paymentMethodsButtonsPanel;
        this.startGuideline = startGuideline;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static PaymentMethodsListBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress and is read by the failure path after the nested
        // checks.
        int id;
        id = PaymentViewIds.content;
        // findChildViewById gives null for an absent id instead of throwing.
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            // Field and id names differ here: endGuideline is found under
            // PaymentViewIds.end_guideline, and likewise for info_optional,
            // payment_method_privacy_info_optional and start_guideline.
            id = PaymentViewIds.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline != null) {
                id = PaymentViewIds.info_optional;
                TextView infoOptional = ViewBindings.findChildViewById(rootView, id);
                if (infoOptional != null) {
                    id = PaymentViewIds.payment_method_privacy_info_optional;
                    TextView paymentMethodPrivacyInfoOptional = ViewBindings.findChildViewById(rootView, id);
                    if (paymentMethodPrivacyInfoOptional != null) {
                        id = PaymentViewIds.paymentMethodsButtonsPanel;
                        RecyclerView paymentMethodsButtonsPanel = ViewBindings.findChildViewById(rootView, id);
                        if (paymentMethodsButtonsPanel != null) {
                            id = PaymentViewIds.start_guideline;
                            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                            if (startGuideline != null) {
                                id = PaymentViewIds.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                if (subtitle != null) {
                                    id = PaymentViewIds.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root is cast only after all eight lookups succeed,
                                        // so a root of another type fails with ClassCastException
                                        // rather than the missing-view message.
                                        return new PaymentMethodsListBinding((NestedScrollView) rootView,
                                                content,
                                                endGuideline,
                                                infoOptional,
                                                paymentMethodPrivacyInfoOptional,
                                                paymentMethodsButtonsPanel,
                                                startGuideline,
                                                subtitle,
                                                title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has content and end_guideline but no info_optional, id stays at
        // PaymentViewIds.info_optional. The exception then reads Missing required view with ID:
        // followed by that id's resource name, and the lookups after it are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
