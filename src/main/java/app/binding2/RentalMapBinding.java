/*
 * Binds the rental map screen under a CoordinatorLayout root: a map view, menu and fleet switch
 * buttons, vehicle and hub panes, after-rental and policy-error views, plus three nested bindings.
 * For each nested part, bind finds the group view by id and passes it to that part's own bind.
 * Lookups run in a fixed order and stop at the first missing id, whose resource name goes into the
 * thrown exception.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup;
import com.quavedor.feature.map.rental.views.hubselected.HubBottomSheetView;
import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup;
import com.quavedor.feature.map.rental.views.vehicleselected.VehiclePane;
import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapView;

public final class RentalMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A MapBinding built from the view under the aboveVehiclePaneGroup id, so the field name and the
   * id differ.
   */
  @NonNull
  public final MapBinding aboveVehiclePane;

  @NonNull
  public final AfterRentalViewGroup afterRentalView;

  /**
   * The same CoordinatorLayout object as rootView. bind casts the root once for this field and
   * again for the constructor's first argument.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialButton fleetSwitchButton;

  /**
   * A nested binding rather than a view. Its own views are reached through its fields, and its
   * root through getRoot.
   */
  @NonNull
  public final HubPreviewBinding hubPreviewSelectedView;

  @NonNull
  public final HubBottomSheetView hubSelectedView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final PolicyErrorDismissalViewGroup policyErrorDismissal;

  @NonNull
  public final RentalPaneBinding rentalPane;

  @NonNull
  public final VehiclePane vehiclePane;

  private RentalMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapBinding aboveVehiclePane, @NonNull AfterRentalViewGroup afterRentalView,
      @NonNull MaterialButton fleetSwitchButton,
      @NonNull HubPreviewBinding hubPreviewSelectedView, @NonNull HubBottomSheetView hubSelectedView,
      @NonNull MapView mapView, @NonNull Button menuButton,
      @NonNull PolicyErrorDismissalViewGroup policyErrorDismissal,
      @NonNull RentalPaneBinding rentalPane, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull VehiclePane vehiclePane) {
    this.rootView = rootView;
    this.aboveVehiclePane = aboveVehiclePane;
    this.afterRentalView = afterRentalView;
    this.fleetSwitchButton = fleetSwitchButton;
    this.hubPreviewSelectedView = hubPreviewSelectedView;
    this.hubSelectedView = hubSelectedView;
    this.mapView = mapView;
    this.menuButton = menuButton;
    this.policyErrorDismissal = policyErrorDismissal;
    this.rentalPane = rentalPane;
    this.coordinatorLayout = coordinatorLayout;
    this.vehiclePane = vehiclePane;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.aboveVehiclePaneGroup;
      View aboveVehiclePaneGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboveVehiclePaneGroup == null) {
        break missingId;
      }
      // The group must be found before MapBinding.bind is called. A null group leaves the block
      // with id still set to the group's id.
      MapBinding aboveVehiclePane = MapBinding.bind(aboveVehiclePaneGroup);

      id = ViewIds.afterRentalView;
      AfterRentalViewGroup afterRentalView = ViewBindings.findChildViewById(rootView, id);
      if (afterRentalView == null) {
        break missingId;
      }

      id = ViewIds.fleetSwitchButton;
      MaterialButton fleetSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (fleetSwitchButton == null) {
        break missingId;
      }

      id = ViewIds.hubPreviewSelectedView;
      View hubPreviewSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (hubPreviewSelectedView == null) {
        break missingId;
      }
      // HubPreviewBinding.bind throws its own NullPointerException if any of its eight children is
      // missing. In that case the ids after this one, from hubSelectedView on, are never searched.
      HubPreviewBinding binding_hubPreviewSelectedView = HubPreviewBinding.bind(hubPreviewSelectedView);

      id = ViewIds.hubSelectedView;
      HubBottomSheetView hubSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (hubSelectedView == null) {
        break missingId;
      }

      id = ViewIds.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.policyErrorDismissal;
      PolicyErrorDismissalViewGroup policyErrorDismissal = ViewBindings.findChildViewById(rootView, id);
      if (policyErrorDismissal == null) {
        break missingId;
      }

      id = ViewIds.rentalPane;
      View rentalPane = ViewBindings.findChildViewById(rootView, id);
      if (rentalPane == null) {
        break missingId;
      }
      RentalPaneBinding binding_rentalPane = RentalPaneBinding.bind(rentalPane);

      // This cast sits between the rentalPane and vehiclePane lookups. A root of another type
      // fails here with ClassCastException, and only after all the earlier children were found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      id = ViewIds.vehiclePane;
      VehiclePane vehiclePane = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePane == null) {
        break missingId;
      }

      // The constructor takes coordinatorLayout near the end, after rentalPane, which is not the
      // order the fields are declared in. Arguments must follow the parameter list, not the field
      // list.
      return new RentalMapBinding((CoordinatorLayout) rootView, aboveVehiclePane, afterRentalView,
          fleetSwitchButton, binding_hubPreviewSelectedView, hubSelectedView, mapView, menuButton,
          policyErrorDismissal, binding_rentalPane, coordinatorLayout, vehiclePane);
    }
    // Example: if menuButton is absent, the six lookups before it, including the nested hub
    // preview bind, have already succeeded. id still holds ViewIds.menuButton, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
