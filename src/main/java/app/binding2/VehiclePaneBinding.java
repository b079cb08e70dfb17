/*
 * Binds the vehicle pane, a large layout of toolbar, chips, dividers, ConstraintLayout helpers and
 * button groups, into one object with a public field per required view. inflate requires a parent,
 * inflates LayoutIds.fragment_map_vehicle_pane into it, and binds parent itself, so the parent
 * becomes the binding's root. bind walks the ids one after another inside a labelled block; plain
 * views are cast to their widget types, while nine included layouts are wrapped in their own
 * bindings as they are found. The first missing id ends the walk with a NullPointerException
 * naming that id's resource, and no binding is returned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

import com.quavedor.common.view.VehicleIdentifyingImage;
import com.quavedor.feature.map.rental.views.CurrentContractsChip;
import com.quavedor.feature.map.rental.views.vehicleselected.PricingRowItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;

public final class VehiclePaneBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast: when created through inflate it is the caller's parent
   * holding the inflated children, so nothing here requires it to be a particular layout class.
   */
  private final View rootView;

  /**
   * Nested binding for the include found under ViewIds.activeRideButtonsGroup; views inside that
   * group are reached through this object, not as fields of the pane. browsingButtons,
   * pausedRideButtons and reservedButtons follow the same pattern for their own group ids.
   */
  public final RentalButtonsBinding activeRideButtons;

  public final AppBarLayout appBar;

  /**
   * The Barrier, Guideline, Flow and Group fields are ConstraintLayout helpers; they are View
   * subclasses found by id like any widget, and bind fails if any of them is absent from the
   * layout.
   */
  public final Barrier bottomButtonsBarrier;

  public final Barrier bottomVehicleImageAndInfoBarrier;

  public final Barrier bottomVehicleInfoBarrier;

  /**
   * Built by ReservationButtonsBinding.bind, which in turn requires four children and throws with
   * its own missing id if one of them is gone.
   */
  public final ReservationButtonsBinding browsingButtons;

  public final MaterialDivider buttonsBottomDivider;

  public final LinearLayout buttonsContainer;

  public final Guideline contentEndGuideline;

  public final Guideline contentStartGuideline;

  public final Barrier contractsBarrier;

  public final CurrentContractsChip contractsChip;

  public final TextView contractsChipInfoText;

  public final MaterialDivider contractsDivider;

  public final ConstraintLayout contractsRow;

  public final BottomSheetDragHandleView dragHandle;

  public final FrameLayout executionOverlay;

  public final Flow firstRowAutoFlow;

  public final Chip incentiveChip;

  public final Group incentiveGroup;

  public final TextView incentiveInfoText;

  /**
   * Nested binding from ViewIds.locationLayout; rangeLayout, vehicleIdentifier, vehicleLockState
   * and walkingDistance are likewise wrapped includes rather than single widgets.
   */
  public final LocationTextBinding locationLayout;

  public final Button parkingRulesButton;

  public final PausedRentalBinding pausedRideButtons;

  public final PricingRowItem pricingRow;

  public final MaterialDivider pricingSummaryDivider;

  public final InfoRangeBinding rangeLayout;

  public final Barrier rentalButtonsBarrier;

  public final Button reportProblemButton;

  public final ReservationActionsBinding reservedButtons;

  public final Button ridingRulesButton;

  public final MaterialToolbar toolbar;

  public final RecyclerView vehicleActions;

  public final MaterialDivider vehicleActionsDivider;

  public final Group vehicleActionsGroup;

  public final ConstraintLayout vehicleDetailsContent;

  /**
   * Read from ViewIds.vehicleIdentifierLayout, not from an id of this name, so a missing-view
   * message for it names the layout id.
   */
  public final LicensePlateItemBinding vehicleIdentifier;

  public final VehicleIdentifyingImage vehicleIdentifyingImage;

  public final Barrier vehicleImageContentBarrier;

  public final MaterialDivider vehicleInfoContentDivider;

  public final LockStateBinding vehicleLockState;

  public final WalkingDistanceBinding walkingDistance;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup has
   * returned non-null, so no field of a built binding is null. Many parameters share a type (six
   * Barrier, five MaterialDivider, three Button, and two each of Guideline, Group, TextView and
   * ConstraintLayout), so swapping two of them in the call at the end of bind still compiles; that
   * argument list must follow this parameter order exactly.
   */
  private VehiclePaneBinding(View rootView,
      RentalButtonsBinding activeRideButtons, AppBarLayout appBar,
      Barrier bottomButtonsBarrier, Barrier bottomVehicleImageAndInfoBarrier,
      Barrier bottomVehicleInfoBarrier,
      ReservationButtonsBinding browsingButtons,
      MaterialDivider buttonsBottomDivider, LinearLayout buttonsContainer,
      Guideline contentEndGuideline, Guideline contentStartGuideline,
      Barrier contractsBarrier, CurrentContractsChip contractsChip,
      TextView contractsChipInfoText, MaterialDivider contractsDivider,
      ConstraintLayout contractsRow, BottomSheetDragHandleView dragHandle,
      FrameLayout executionOverlay, Flow firstRowAutoFlow,
      Chip incentiveChip, Group incentiveGroup,
      TextView incentiveInfoText, LocationTextBinding locationLayout,
      Button parkingRulesButton, PausedRentalBinding pausedRideButtons,
      PricingRowItem pricingRow, MaterialDivider pricingSummaryDivider,
      InfoRangeBinding rangeLayout, Barrier rentalButtonsBarrier,
      Button reportProblemButton, ReservationActionsBinding reservedButtons,
      Button ridingRulesButton, MaterialToolbar toolbar,
      RecyclerView vehicleActions, MaterialDivider vehicleActionsDivider,
      Group vehicleActionsGroup, ConstraintLayout vehicleDetailsContent,
      LicensePlateItemBinding vehicleIdentifier,
      VehicleIdentifyingImage vehicleIdentifyingImage,
      Barrier vehicleImageContentBarrier,
      MaterialDivider vehicleInfoContentDivider,
      LockStateBinding vehicleLockState, WalkingDistanceBinding walkingDistance) {
    this.rootView = rootView;
    this.activeRideButtons = activeRideButtons;
    this.appBar = appBar;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.bottomVehicleImageAndInfoBarrier = bottomVehicleImageAndInfoBarrier;
    this.bottomVehicleInfoBarrier = bottomVehicleInfoBarrier;
    this.browsingButtons = browsingButtons;
    this.buttonsBottomDivider = buttonsBottomDivider;
    this.buttonsContainer = buttonsContainer;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.contractsBarrier = contractsBarrier;
    this.contractsChip = contractsChip;
    this.contractsChipInfoText = contractsChipInfoText;
    this.contractsDivider = contractsDivider;
    this.contractsRow = contractsRow;
    this.dragHandle = dragHandle;
    this.executionOverlay = executionOverlay;
    this.firstRowAutoFlow = firstRowAutoFlow;
    this.incentiveChip = incentiveChip;
    this.incentiveGroup = incentiveGroup;
    this.incentiveInfoText = incentiveInfoText;
    this.locationLayout = locationLayout;
    this.parkingRulesButton = parkingRulesButton;
    this.pausedRideButtons = pausedRideButtons;
    this.pricingRow = pricingRow;
    this.pricingSummaryDivider = pricingSummaryDivider;
    this.rangeLayout = rangeLayout;
    this.rentalButtonsBarrier = rentalButtonsBarrier;
    this.reportProblemButton = reportProblemButton;
    this.reservedButtons = reservedButtons;
    this.ridingRulesButton = ridingRulesButton;
    this.toolbar = toolbar;
    this.vehicleActions = vehicleActions;
    this.vehicleActionsDivider = vehicleActionsDivider;
    this.vehicleActionsGroup = vehicleActionsGroup;
    this.vehicleDetailsContent = vehicleDetailsContent;
    this.vehicleIdentifier = vehicleIdentifier;
    this.vehicleIdentifyingImage = vehicleIdentifyingImage;
    this.vehicleImageContentBarrier = vehicleImageContentBarrier;
    this.vehicleInfoContentDivider = vehicleInfoContentDivider;
    this.vehicleLockState = vehicleLockState;
    this.walkingDistance = walkingDistance;
  }

  /**
   * Returns whatever view bind received; after inflate, that is the caller's parent, not a view
   * created by this class.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent choice here: the layout always ends up inside parent. A null parent
   * throws NullPointerException with the message "parent" before anything is inflated, since bind
   * is handed parent rather than the inflated result and needs it as the root to search.
   */
  public static VehiclePaneBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent; its
    // return value is ignored and bind searches parent instead, so any children parent already had
    // are also searched for these ids.
    inflater.inflate(LayoutIds.fragment_map_vehicle_pane, parent);
    return bind(parent);
  }

  /**
   * Each step stores the id before looking it up, so break can leave the labelled block at the
   * first null with id still naming the missing view. Lookups follow the alphabetical order of the
   * field names, and only the first missing view is reported, so restoring one view may expose the
   * next missing one on the following run.
   */
  public static VehiclePaneBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.activeRideButtonsGroup;
      // Included layouts are fetched as plain View and passed straight to their binding's bind;
      // the nested binding is built at once, before later ids are checked, so a later failure
      // discards it along with everything else.
      View activeRideButtons = ViewBindings.findChildViewById(rootView, id);
      if (activeRideButtons == null) {
        break missingId;
      }
      RentalButtonsBinding activeRideButtonsBinding = RentalButtonsBinding.bind(activeRideButtons);

      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.bottomButtonsBarrier;
      Barrier bottomButtonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      // The id name differs from the field by the word Content, so a missing-view message for
      // bottomVehicleImageAndInfoBarrier names bottomVehicleImageAndInfoContentBarrier; the next
      // lookup is the same case for bottomVehicleInfoBarrier.
      id = ViewIds.bottomVehicleImageAndInfoContentBarrier;
      Barrier bottomVehicleImageAndInfoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomVehicleImageAndInfoBarrier == null) {
        break missingId;
      }

      id = ViewIds.bottomVehicleInfoContentBarrier;
      Barrier bottomVehicleInfoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomVehicleInfoBarrier == null) {
        break missingId;
      }

      id = ViewIds.browsingButtonsGroup;
      View browsingButtons = ViewBindings.findChildViewById(rootView, id);
      if (browsingButtons == null) {
        break missingId;
      }
      ReservationButtonsBinding browsingButtonsBinding = ReservationButtonsBinding.bind(browsingButtons);

      id = ViewIds.buttonsBottomDivider;
      MaterialDivider buttonsBottomDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomDivider == null) {
        break missingId;
      }

      id = ViewIds.buttonsContainer;
      LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewIds.contentEndGuideline;
      Guideline contentEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = ViewIds.contentStartGuideline;
      Guideline contentStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = ViewIds.contractsBarrier;
      Barrier contractsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contractsBarrier == null) {
        break missingId;
      }

      id = ViewIds.contractsChip;
      // When a view with this id exists but is of another class, the cast to CurrentContractsChip
      // fails with ClassCastException rather than the NullPointerException below.
      CurrentContractsChip contractsChip = (CurrentContractsChip) ViewBindings.findChildViewById(rootView, id);
      if (contractsChip == null) {
        break missingId;
      }

      id = ViewIds.contractsChipInfoText;
      TextView contractsChipInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contractsChipInfoText == null) {
        break missingId;
      }

      // This id and the next use underscores, unlike their camel-case fields, so error messages
      // for contractsDivider and contractsRow contain contracts_divider and contracts_row.
      id = ViewIds.contracts_divider;
      MaterialDivider contractsDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (contractsDivider == null) {
        break missingId;
      }

      id = ViewIds.contracts_row;
      ConstraintLayout contractsRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contractsRow == null) {
        break missingId;
      }

      id = ViewIds.dragHandle;
      BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = ViewIds.executionOverlay;
      FrameLayout executionOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (executionOverlay == null) {
        break missingId;
      }

      id = ViewIds.firstRowAutoFlow;
      Flow firstRowAutoFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (firstRowAutoFlow == null) {
        break missingId;
      }

      id = ViewIds.incentiveChip;
      Chip incentiveChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (incentiveChip == null) {
        break missingId;
      }

      id = ViewIds.incentiveGroup;
      // Like vehicleActionsGroup, this is a ConstraintLayout Group, whose visibility setting
      // applies to the views it references; bind only looks it up and stores it.
      Group incentiveGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (incentiveGroup == null) {
        break missingId;
      }

      id = ViewIds.incentiveInfoText;
      TextView incentiveInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incentiveInfoText == null) {
        break missingId;
      }

      id = ViewIds.locationLayout;
      View locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }
      LocationTextBinding locationLayoutBinding = LocationTextBinding.bind(locationLayout);

      id = ViewIds.parkingRulesButton;
      Button parkingRulesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (parkingRulesButton == null) {
        break missingId;
      }

      id = ViewIds.pausedRideButtonsGroup;
      View pausedRideButtons = ViewBindings.findChildViewById(rootView, id);
      if (pausedRideButtons == null) {
        break missingId;
      }
      PausedRentalBinding pausedRideButtonsBinding = PausedRentalBinding.bind(pausedRideButtons);

      id = ViewIds.pricingRow;
      // PricingRowItem is a custom view class; the view under this id must be that class or a
      // subclass for the cast to pass.
      PricingRowItem pricingRow = (PricingRowItem) ViewBindings.findChildViewById(rootView, id);
      if (pricingRow == null) {
        break missingId;
      }

      id = ViewIds.pricingSummaryDivider;
      MaterialDivider pricingSummaryDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (pricingSummaryDivider == null) {
        break missingId;
      }

      id = ViewIds.rangeLayout;
      View rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }
      InfoRangeBinding rangeLayoutBinding = InfoRangeBinding.bind(rangeLayout);

      id = ViewIds.rentalButtonsBarrier;
      Barrier rentalButtonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (rentalButtonsBarrier == null) {
        break missingId;
      }

      id = ViewIds.reportProblemButton;
      Button reportProblemButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reportProblemButton == null) {
        break missingId;
      }

      id = ViewIds.reservedButtonsGroup;
      View reservedButtons = ViewBindings.findChildViewById(rootView, id);
      if (reservedButtons == null) {
        break missingId;
      }
      ReservationActionsBinding reservedButtonsBinding = ReservationActionsBinding.bind(reservedButtons);

      id = ViewIds.ridingRulesButton;
      Button ridingRulesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ridingRulesButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.vehicleActions;
      // Only the RecyclerView itself is bound; its item views come later from an adapter and are
      // not part of this binding.
      RecyclerView vehicleActions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleActions == null) {
        break missingId;
      }

      id = ViewIds.vehicleActionsDivider;
      MaterialDivider vehicleActionsDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (vehicleActionsDivider == null) {
        break missingId;
      }

      id = ViewIds.vehicleActionsGroup;
      Group vehicleActionsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vehicleActionsGroup == null) {
        break missingId;
      }

      id = ViewIds.vehicleDetailsContent;
      ConstraintLayout vehicleDetailsContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsContent == null) {
        break missingId;
      }

      id = ViewIds.vehicleIdentifierLayout;
      View vehicleIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentifier == null) {
        break missingId;
      }
      LicensePlateItemBinding vehicleIdentifierBinding = LicensePlateItemBinding.bind(vehicleIdentifier);

      id = ViewIds.vehicleIdentifyingImage;
      VehicleIdentifyingImage vehicleIdentifyingImage = (VehicleIdentifyingImage) ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentifyingImage == null) {
        break missingId;
      }

      id = ViewIds.vehicleImageContentBarrier;
      Barrier vehicleImageContentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (vehicleImageContentBarrier == null) {
        break missingId;
      }

      id = ViewIds.vehicleInfoContentDivider;
      MaterialDivider vehicleInfoContentDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoContentDivider == null) {
        break missingId;
      }

      id = ViewIds.vehicleLockStateLayout;
      View vehicleLockState = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLockState == null) {
        break missingId;
      }
      LockStateBinding vehicleLockStateBinding = LockStateBinding.bind(vehicleLockState);

      id = ViewIds.walkingDistanceLayout;
      View walkingDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistance == null) {
        break missingId;
      }
      WalkingDistanceBinding walkingDistanceBinding = WalkingDistanceBinding.bind(walkingDistance);

      // Reached only when every lookup above succeeded; because this return leaves the method, the
      // throw below runs only after a break.
      return new VehiclePaneBinding(rootView, activeRideButtonsBinding, appBar, bottomButtonsBarrier,
          bottomVehicleImageAndInfoBarrier, bottomVehicleInfoBarrier, browsingButtonsBinding,
          buttonsBottomDivider, buttonsContainer, contentEndGuideline, contentStartGuideline,
          contractsBarrier, contractsChip, contractsChipInfoText, contractsDivider, contractsRow,
          dragHandle, executionOverlay, firstRowAutoFlow, incentiveChip, incentiveGroup,
          incentiveInfoText, locationLayoutBinding, parkingRulesButton, pausedRideButtonsBinding,
          pricingRow, pricingSummaryDivider, rangeLayoutBinding, rentalButtonsBarrier,
          reportProblemButton, reservedButtonsBinding, ridingRulesButton, toolbar, vehicleActions,
          vehicleActionsDivider, vehicleActionsGroup, vehicleDetailsContent,
          vehicleIdentifierBinding, vehicleIdentifyingImage, vehicleImageContentBarrier,
          vehicleInfoContentDivider, vehicleLockStateBinding, walkingDistanceBinding);
    }
    // getResourceName turns the stored id into its full package:type/entry name; for example, if
    // ViewIds.toolbar was the last id stored before break, the message ends with that toolbar
    // resource name. An id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
