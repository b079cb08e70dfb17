/*
 * Gives typed access to the offers layout from LayoutIds.activity_offers, whose single view is a
 * FragmentContainerView serving as both root and fragmentContainer. Callers either inflate it here
 * or pass an inflated root to bind().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.di.offers.LayoutIds;

public final class OffersBinding implements ViewBinding {

    private final FragmentContainerView rootView;

    public final FragmentContainerView fragmentContainer;

    private OffersBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static OffersBinding bind(View rootView) {
        // A null root is rejected with the message "rootView" before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new OffersBinding((FragmentContainerView) rootView, fragmentContainer);
    }

    public static OffersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OffersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_offers, parent, false);

        // attachToParent true needs a non-null parent, since addView is called on it directly; the
        // one-argument inflate always passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
