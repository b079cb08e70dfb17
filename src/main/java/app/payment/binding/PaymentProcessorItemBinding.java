/*
 * Binds a payment processor row under a ConstraintLayout root, made of a chevron image and title
 * and subtitle texts. inflate creates the row from PaymentLayoutIds.item_payment_processor and
 * hands it to bind. bind looks up the three children and throws with the missing view's resource
 * name if one is absent.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.payment.resources.PaymentLayoutIds;
import app.payment.resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentProcessorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private PaymentProcessorItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView chevron,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.root = root;
        this.chevron = chevron;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentProcessorItemBinding bind(@NonNull View rootView) {
        int id;
        id = PaymentViewIds.chevron;
        ImageView chevron = ViewBindings.findChildViewById(rootView, id);
        if (chevron != null) {
            id = PaymentViewIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = PaymentViewIds.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Reached only with all three children non-null; a root that is not a
                    // ConstraintLayout fails here with ClassCastException.
                    return new PaymentProcessorItemBinding((ConstraintLayout) rootView,
                            chevron,
                            subtitle,
                            title);
                }
            }
        }
        // Example: with no subtitle view, id is left at PaymentViewIds.subtitle and the message
        // names that resource; title is then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PaymentProcessorItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row itself rather than the
        // parent, which is what bind needs; attaching, when asked, is done by hand afterwards.
        View root = inflater.inflate(PaymentLayoutIds.item_payment_processor, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
