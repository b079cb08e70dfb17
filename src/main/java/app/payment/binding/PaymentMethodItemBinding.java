/*
 * Holds typed references to the seven views of one payment method row, rooted at a LinearLayout.
 * bind looks each one up under the root in a fixed order and builds the binding only when all are
 * present. The first missing view ends the search and raises an exception naming it. The row has
 * separate null and preview containers, and bind requires both to exist.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.payment.resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodItemBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind fills it by casting the given view to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView addPaymentMethodText;

    @NonNull
    public final TextView invalidPaymentMethodWarningText;

    @NonNull
    public final TextView paymentMethodId;

    @NonNull
    public final LinearLayout paymentMethodNullContainer;

    @NonNull
    public final LinearLayout paymentMethodPreviewContainer;

    @NonNull
    public final ImageView paymentMethodPreviewImage;

    @NonNull
    public final TextView paymentMethodSubtitle;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private PaymentMethodItemBinding(
            @NonNull LinearLayout root,
            @NonNull TextView addPaymentMethodText,
            @NonNull TextView invalidPaymentMethodWarningText,
            @NonNull TextView paymentMethodId,
            @NonNull LinearLayout paymentMethodNullContainer,
            @NonNull LinearLayout paymentMethodPreviewContainer,
            @NonNull ImageView paymentMethodPreviewImage,
            @NonNull TextView paymentMethodSubtitle) {
        this.root = root;
        this.addPaymentMethodText = addPaymentMethodText;
        this.invalidPaymentMethodWarningText = invalidPaymentMethodWarningText;
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodNullContainer = paymentMethodNullContainer;
        this.paymentMethodPreviewContainer = paymentMethodPreviewContainer;
        this.paymentMethodPreviewImage = paymentMethodPreviewImage;
        this.paymentMethodSubtitle = paymentMethodSubtitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so that on failure it names the view that was not found
        // rather than the last one that was.
        int id;
        id = PaymentViewIds.addPaymentMethodText;
        // findChildViewById returns null for an absent id; a view whose type differs from the
        // declared variable fails with ClassCastException on assignment.
        TextView addPaymentMethodText = ViewBindings.findChildViewById(rootView, id);
        if (addPaymentMethodText != null) {
            id = PaymentViewIds.invalidPaymentMethodWarningText;
            TextView invalidPaymentMethodWarningText = ViewBindings.findChildViewById(rootView, id);
            if (invalidPaymentMethodWarningText != null) {
                id = PaymentViewIds.paymentMethodId;
                TextView paymentMethodId = ViewBindings.findChildViewById(rootView, id);
                if (paymentMethodId != null) {
                    id = PaymentViewIds.paymentMethodNullContainer;
                    LinearLayout paymentMethodNullContainer = ViewBindings.findChildViewById(rootView, id);
                    if (paymentMethodNullContainer != null) {
                        id = PaymentViewIds.paymentMethodPreviewContainer;
                        LinearLayout paymentMethodPreviewContainer = ViewBindings.findChildViewById(rootView, id);
                        if (paymentMethodPreviewContainer != null) {
                            id = PaymentViewIds.paymentMethodPreviewImage;
                            ImageView paymentMethodPreviewImage = ViewBindings.findChildViewById(rootView, id);
                            if (paymentMethodPreviewImage != null) {
                                id = PaymentViewIds.paymentMethodSubtitle;
                                TextView paymentMethodSubtitle = ViewBindings.findChildViewById(rootView, id);
                                if (paymentMethodSubtitle != null) {
                                    // The cast happens last, so a root that is not a LinearLayout
                                    // fails with ClassCastException even though all children were
                                    // found.
                                    return new PaymentMethodItemBinding((LinearLayout) rootView,
                                            addPaymentMethodText,
                                            invalidPaymentMethodWarningText,
                                            paymentMethodId,
                                            paymentMethodNullContainer,
                                            paymentMethodPreviewContainer,
                                            paymentMethodPreviewImage,
                                            paymentMethodSubtitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path. Example: a layout lacking paymentMethodNullContainer passes the
        // first three lookups and leaves id at PaymentViewIds.paymentMethodNullContainer. It then
        // throws NullPointerException with Missing required view with ID: plus that id's resource
        // name, and later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
