package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.resources.PaymentViewIds;

import q5.a_2;
import q5.b_2;

/**
 * View binding for the payment methods list, whose root must be a NestedScrollView and which
 * requires eight child views.
 */
public final class PaymentMethodsListBinding implements a_2 {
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

    @NonNull
    public final RecyclerView paymentMethodsButtonsPanel;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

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
        // Records the ID of the current lookup, so on failure the message names that view.
        int id;
        id = PaymentViewIds.content;
        ConstraintLayout content = b_2.a(rootView, id);
        if (content != null) {
            // This layout uses snake-case IDs for the guidelines and optional texts, unlike
            // ConfirmPaymentBinding, so the two bindings do not share those ID constants.
            id = PaymentViewIds.end_guideline;
            Guideline endGuideline = b_2.a(rootView, id);
            if (endGuideline != null) {
                // Despite the "optional" in its name, a missing view here still fails the bind
                // like any other.
                id = PaymentViewIds.info_optional;
                TextView infoOptional = b_2.a(rootView, id);
                if (infoOptional != null) {
                    id = PaymentViewIds.payment_method_privacy_info_optional;
                    TextView paymentMethodPrivacyInfoOptional = b_2.a(rootView, id);
                    if (paymentMethodPrivacyInfoOptional != null) {
                        id = PaymentViewIds.paymentMethodsButtonsPanel;
                        RecyclerView paymentMethodsButtonsPanel = b_2.a(rootView, id);
                        if (paymentMethodsButtonsPanel != null) {
                            id = PaymentViewIds.start_guideline;
                            Guideline startGuideline = b_2.a(rootView, id);
                            if (startGuideline != null) {
                                id = PaymentViewIds.subtitle;
                                TextView subtitle = b_2.a(rootView, id);
                                if (subtitle != null) {
                                    id = PaymentViewIds.title;
                                    TextView title = b_2.a(rootView, id);
                                    if (title != null) {
                                        // Throws ClassCastException when the root is not a
                                        // NestedScrollView.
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
        // Reached only when some lookup returned null; the message reports only the first missing
        // view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
