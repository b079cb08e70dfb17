/*
 * Binds the layout from LayoutIds.activity_free_minutes, whose root is a CoordinatorLayout holding
 * a MaterialToolbar. bind() requires the toolbar to be present and throws otherwise, and both
 * inflate overloads end by calling bind() on the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.di.offers.LayoutIds;
import app.di.offers.ViewIds;

public final class PelneVelBinding implements ViewBinding {

    private final CoordinatorLayout rootLayout;

    public final MaterialToolbar toolbar;

    private PelneVelBinding(CoordinatorLayout rootLayout, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public static PelneVelBinding bind(View rootLayout) {
        int resourceId;
        resourceId = ViewIds.toolbar;

        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootLayout, resourceId);

        // The message carries the resource name of ViewIds.toolbar, so a layout without the
        // toolbar fails at bind time rather than on first use.
        if (toolbar == null) {
            String resourceName = rootLayout.getResources().getResourceName(resourceId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a CoordinatorLayout; another root type throws ClassCastException after
        // the toolbar lookup has passed.
        return new PelneVelBinding((CoordinatorLayout) rootLayout, toolbar);
    }

    public static PelneVelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PelneVelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_free_minutes, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
