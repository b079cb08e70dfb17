/*
 * Binds a layout rooted in a CoordinatorLayout that holds a FragmentContainerView and a toolbar.
 * bind looks up those two children, navHostFragment first, throws naming the first id not found,
 * and otherwise stores them with the root. There is no inflate method here, so callers must pass
 * an already inflated view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.di.offers.ViewIds;

public final class NavHostBinding implements ViewBinding {
    private final CoordinatorLayout rootLayout;

    public final FragmentContainerView navHostFragment;
    public final MaterialToolbar toolbar;

    private NavHostBinding(CoordinatorLayout rootLayout, FragmentContainerView navHostFragment, MaterialToolbar toolbar) {
        this.rootLayout  = rootLayout;
        this.navHostFragment  = navHostFragment;
        this.toolbar  = toolbar;
    }

    @NonNull
    public static NavHostBinding bind(@NonNull View view) {
        // Holds the id of the view currently looked up, reported if it is missing.
        @IdRes int id;
        // On a missing view, control leaves the block with id still set to that view's id, which
        // the throw below turns into a resource name.
        missingId: {
            id = ViewIds.navHostFragment;
            FragmentContainerView navHostFragmentLocal = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (navHostFragmentLocal == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            MaterialToolbar toolbarLocal = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbarLocal == null) {
                break missingId;
            }
            // The root cast comes last, so an unfitting root fails only after both children are
            // found.
            return new NavHostBinding((CoordinatorLayout) view, navHostFragmentLocal, toolbarLocal);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
