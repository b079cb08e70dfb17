/*
 * Binds the credit-packs layout, whose root is itself a FragmentContainerView, so the root and
 * fragmentContainer fields point to the same view. The inflate overloads build the layout from
 * LayoutIds.activity_credit_packs and pass the result to bind().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.di.offers.LayoutIds;

public final class CreditPacksBinding implements ViewBinding {

    private final FragmentContainerView rootView;

    public final FragmentContainerView fragmentContainer;

    private CreditPacksBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static CreditPacksBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup happens; a root of any other type fails this cast with
        // ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new CreditPacksBinding((FragmentContainerView) rootView, fragmentContainer);
    }

    public static CreditPacksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreditPacksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; attaching separately keeps
        // bind() working on the inflated root rather than on the parent.
        View root = inflater.inflate(LayoutIds.activity_credit_packs, parent, false);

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
