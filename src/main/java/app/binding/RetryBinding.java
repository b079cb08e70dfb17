/*
 * Binds a retry layout whose root is a LinearLayout containing a retry button. bind casts the
 * root, finds the button by id and throws naming that id if it is absent. The root then serves as
 * rootLayout, as contentLayout and as the view returned by getLoadingErrorView.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.offers.ViewIds;

public final class RetryBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    /**
     * The same LinearLayout as rootLayout.
     */
    public final LinearLayout contentLayout;
    public final Button retryButton;

    private RetryBinding(LinearLayout rootLayout, LinearLayout contentLayout, Button retryButton) {
        this.rootLayout  = rootLayout;
        this.contentLayout  = contentLayout;
        this.retryButton  = retryButton;
    }

    @NonNull
    public static RetryBinding bind(@NonNull View view) {
        // Cast first, so a root that is not a LinearLayout fails before the button lookup.
        LinearLayout contentLayout = (LinearLayout) view;
        @IdRes int retryButton = ViewIds.retryButton;
        Button retryButtonLocal = (Button) ViewBindings.findChildViewById(view, retryButton);
        if (retryButtonLocal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(retryButton)));
        }
        // contentLayout is passed twice: as the root and as the public field.
        return new RetryBinding(contentLayout, contentLayout, retryButtonLocal);
    }

    /** The whole error view (the root), shown or hidden as one. */
    @NonNull
    public LinearLayout getLoadingErrorView() {
        // Returns the same object as getRoot.
        return rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
