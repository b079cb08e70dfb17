/*
 * Turns an already inflated contracts screen, whose root is a LinearLayout, into one object
 * holding typed references to its app bar, toolbar, content group, contract list, sheet texts,
 * empty-state card and button. bind() looks up each required child view by ID in a fixed order and
 * builds the binding only when all nine are found; otherwise it throws a NullPointerException
 * naming the first ID that was not found. getRoot() returns the same root that was passed in, so
 * callers can attach it to an activity or fragment.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.offer.contract.ContractCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.di.offers.ViewIds;

public final class ContractsBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot(); it is the view passed to bind(), not a
     * looked-up child.
     */
    private final LinearLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final Group contentGroup;

    public final RecyclerView contractsList;

    public final TextView contractsSheetFooterSubtitle;

    public final TextView contractsSheetFooterTitle;

    public final TextView contractsSheetTitle;

    public final Button emptyOffersButton;

    /**
     * Holds the card found under ViewIds.emptyState; like every other view field it is non-null
     * once bind() returns.
     */
    public final ContractCard emptyState;

    public final MaterialToolbar toolbar;

    private ContractsBinding(LinearLayout rootLayout, AppBarLayout appBarLayout, Group contentGroup, RecyclerView contractsList, TextView contractsSheetFooterSubtitle, TextView contractsSheetFooterTitle, TextView contractsSheetTitle, Button emptyOffersButton, ContractCard emptyState, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentGroup = contentGroup;
        this.contractsList = contractsList;
        this.contractsSheetFooterSubtitle = contractsSheetFooterSubtitle;
        this.contractsSheetFooterTitle = contractsSheetFooterTitle;
        this.contractsSheetTitle = contractsSheetTitle;
        this.emptyOffersButton = emptyOffersButton;
        this.emptyState = emptyState;
        this.toolbar = toolbar;
    }

    public static ContractsBinding bind(View rootLayout) {
        // Reassigned to each ID just before its lookup, so when a lookup returns null and control
        // falls out of the nested ifs, it still holds the ID of the missing view.
        int resourceId;
        resourceId = ViewIds.appBar;

        // The cast is unchecked at lookup time: a view that exists under this ID but has another
        // type throws ClassCastException here rather than the missing-view error.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootLayout, resourceId);

        if (appBarLayout != null) {
            resourceId = ViewIds.contentGroup;

            Group contentGroup = (Group) ViewBindings.findChildViewById(rootLayout, resourceId);

            if (contentGroup != null) {
                resourceId = ViewIds.contractsList;

                RecyclerView contractsList = (RecyclerView) ViewBindings.findChildViewById(rootLayout, resourceId);

                if (contractsList != null) {
                    resourceId = ViewIds.contractsSheetFooterSubtitle;

                    TextView contractsSheetFooterSubtitle = (TextView) ViewBindings.findChildViewById(rootLayout, resourceId);

                    if (contractsSheetFooterSubtitle != null) {
                        resourceId = ViewIds.contractsSheetFooterTitle;

                        TextView contractsSheetFooterTitle = (TextView) ViewBindings.findChildViewById(rootLayout, resourceId);

                        if (contractsSheetFooterTitle != null) {
                            resourceId = ViewIds.contractsSheetTitle;

                            TextView contractsSheetTitle = (TextView) ViewBindings.findChildViewById(rootLayout, resourceId);

                            if (contractsSheetTitle != null) {
                                resourceId = ViewIds.emptyOffersButton;

                                Button emptyOffersButton = (Button) ViewBindings.findChildViewById(rootLayout, resourceId);

                                if (emptyOffersButton != null) {
                                    resourceId = ViewIds.emptyState;

                                    ContractCard emptyState = (ContractCard) ViewBindings.findChildViewById(rootLayout, resourceId);

                                    if (emptyState != null) {
                                        resourceId = ViewIds.toolbar;

                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootLayout, resourceId);

                                        if (toolbar != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // root itself must be a LinearLayout or this cast
                                            // throws.
                                            return new ContractsBinding((LinearLayout) rootLayout, appBarLayout, contentGroup, contractsList, contractsSheetFooterSubtitle, contractsSheetFooterTitle, contractsSheetTitle, emptyOffersButton, emptyState, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the toolbar is absent, resourceId equals ViewIds.toolbar here and the
        // message ends with that ID's full resource name.
        String resourceName = rootLayout.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
