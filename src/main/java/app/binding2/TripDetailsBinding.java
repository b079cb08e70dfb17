/*
 * Binds the trip details screen, a CoordinatorLayout root with an app bar, collapsing toolbar and
 * toolbar. The root also holds a nested scroll view, a map image and its layout, a price breakdown
 * RecyclerView, a progress indicator, a report-problem text and four included sections. bind
 * performs fourteen lookups in a fixed nested order and wraps each included layout in its own
 * nested binding as soon as it is found. Only when all lookups succeed is the root cast and the
 * binding built; otherwise a NullPointerException names the first missing ID.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.remoteimageview.RemoteImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import app.di.ViewIds;

public final class TripDetailsBinding implements ViewBinding {
  /**
   * Root view, returned only through getRoot and not exposed as a public field.
   */
  private final CoordinatorLayout rootLayout;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout detailsLayout;

  /**
   * This and the next field are nested bindings built from the views found under
   * itemCustomerCallTripDetails and itemCustomerChatTripDetails.
   */
  public final CallCustomerServiceBinding customerCallTripDetails;

  public final ChatCustomerServiceBinding customerChatTripDetails;

  public final RemoteImageView mapImage;

  public final ConstraintLayout mapImageLayout;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView priceBreakdownRecycler;

  public final CircularProgressIndicator progressBar;

  public final TextView reportProblem;

  public final MaterialToolbar toolbar;

  /**
   * Nested binding found under tripDetailsStartEndLicensePlateTripDetails; the field drops the
   * TripDetails suffix of its ID.
   */
  public final AddressLocationBinding tripDetailsStartEndLicensePlate;

  /**
   * Nested binding found under tripSimpleLayoutTripDetails, wrapped by TripSummaryBinding.
   */
  public final TripSummaryBinding tripSimpleLayout;

  /**
   * Private, so instances come only from bind, which has checked every looked-up view for null
   * first.
   */
  private TripDetailsBinding(CoordinatorLayout rootLayout, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout detailsLayout,
      CallCustomerServiceBinding customerCallTripDetails,
      ChatCustomerServiceBinding customerChatTripDetails, RemoteImageView mapImage,
      ConstraintLayout mapImageLayout, NestedScrollView nestedScrollView,
      RecyclerView priceBreakdownRecycler, CircularProgressIndicator progressBar,
      TextView reportProblem, MaterialToolbar toolbar,
      AddressLocationBinding tripDetailsStartEndLicensePlate, TripSummaryBinding tripSimpleLayout) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.detailsLayout = detailsLayout;
    this.customerCallTripDetails = customerCallTripDetails;
    this.customerChatTripDetails = customerChatTripDetails;
    this.mapImage = mapImage;
    this.mapImageLayout = mapImageLayout;
    this.nestedScrollView = nestedScrollView;
    this.priceBreakdownRecycler = priceBreakdownRecycler;
    this.progressBar = progressBar;
    this.reportProblem = reportProblem;
    this.toolbar = toolbar;
    this.tripDetailsStartEndLicensePlate = tripDetailsStartEndLicensePlate;
    this.tripSimpleLayout = tripSimpleLayout;
  }

  public static TripDetailsBinding bind(View view) {
    // Before each lookup, viewId is set to the ID about to be searched, which lets the single
    // error path at the end report the failing view.
    int viewId = ViewIds.appBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(view, viewId);
    if (appBar != null) {
      viewId = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, viewId);
      if (collapsingToolbar != null) {
        viewId = ViewIds.detailsLayout;
        LinearLayout detailsLayout = ViewBindings.findChildViewById(view, viewId);
        if (detailsLayout != null) {
          viewId = ViewIds.itemCustomerCallTripDetails;
          // Included sections are looked up as plain Views and handed to the bind method of their
          // own binding class.
          View viewcustomerCallTripDetails = ViewBindings.findChildViewById(view, viewId);
          if (viewcustomerCallTripDetails != null) {
            CallCustomerServiceBinding customerCallTripDetails = CallCustomerServiceBinding.bind(viewcustomerCallTripDetails);
            viewId = ViewIds.itemCustomerChatTripDetails;
            View viewcustomerChatTripDetails = ViewBindings.findChildViewById(view, viewId);
            if (viewcustomerChatTripDetails != null) {
              ChatCustomerServiceBinding customerChatTripDetails = ChatCustomerServiceBinding.bind(viewcustomerChatTripDetails);
              viewId = ViewIds.mapImage;
              // RemoteImageView is a custom type; the generic lookup casts to it on assignment, so
              // another view class under mapImage fails with a ClassCastException.
              RemoteImageView mapImage = ViewBindings.findChildViewById(view, viewId);
              if (mapImage != null) {
                viewId = ViewIds.mapImageLayout;
                ConstraintLayout mapImageLayout = ViewBindings.findChildViewById(view, viewId);
                if (mapImageLayout != null) {
                  viewId = ViewIds.nestedScrollView;
                  NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, viewId);
                  if (nestedScrollView != null) {
                    viewId = ViewIds.priceBreakdownRecycler;
                    RecyclerView priceBreakdownRecycler = ViewBindings.findChildViewById(view, viewId);
                    if (priceBreakdownRecycler != null) {
                      viewId = ViewIds.progressBar;
                      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, viewId);
                      if (progressBar != null) {
                        viewId = ViewIds.reportProblem;
                        TextView reportProblem = ViewBindings.findChildViewById(view, viewId);
                        if (reportProblem != null) {
                          viewId = ViewIds.toolbar;
                          // The toolbar is searched after the body views, so when both the toolbar
                          // and an earlier view are missing, only the earlier one is reported.
                          MaterialToolbar toolbar = ViewBindings.findChildViewById(view, viewId);
                          if (toolbar != null) {
                            viewId = ViewIds.tripDetailsStartEndLicensePlateTripDetails;
                            View viewtripDetailsStartEndLicensePlate = ViewBindings.findChildViewById(view, viewId);
                            if (viewtripDetailsStartEndLicensePlate != null) {
                              AddressLocationBinding tripDetailsStartEndLicensePlate = AddressLocationBinding.bind(viewtripDetailsStartEndLicensePlate);
                              viewId = ViewIds.tripSimpleLayoutTripDetails;
                              View viewtripSimpleLayout = ViewBindings.findChildViewById(view, viewId);
                              if (viewtripSimpleLayout != null) {
                                TripSummaryBinding tripSimpleLayout = TripSummaryBinding.bind(viewtripSimpleLayout);
                                // The root is cast to CoordinatorLayout only here, after all
                                // fourteen lookups; the arguments must follow the constructor's
                                // parameter order.
                                return new TripDetailsBinding((CoordinatorLayout) view, appBar, collapsingToolbar, detailsLayout, customerCallTripDetails, customerChatTripDetails, mapImage, mapImageLayout, nestedScrollView, priceBreakdownRecycler, progressBar, reportProblem, toolbar, tripDetailsStartEndLicensePlate, tripSimpleLayout);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if the layout lacks the progress bar, the chain stops at that check with viewId
    // equal to ViewIds.progressBar, and reportProblem, toolbar and both later sections are never
    // searched.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout passed to bind.
    return rootLayout;
  }
}
