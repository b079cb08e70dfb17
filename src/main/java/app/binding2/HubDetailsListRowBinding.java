/*
 * Binds one list row rooted in a LinearLayout, including an included vehicle id row that is bound
 * through VehicleIdBinding. inflate creates the row from its layout resource, optionally adds it
 * to a parent, and passes it to bind. bind looks up six children by id in order and throws through
 * missing at the first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.VehicleIdentifyingImage;
import com.google.android.material.chip.Chip;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * View binding for a vehicle row in the hub details list; the vehicle id row is
 * an included layout with its own binding.
 */
public final class HubDetailsListRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Chip bonusVehicleBadge;

  public final LinearLayout rangeLayout;

  public final TextView rangeText;

  /**
   * Nested binding for the included row, found under id vehicleIdRowHubDetailsListRow; it is not a
   * view.
   */
  public final VehicleIdBinding vehicleIdRow;

  public final VehicleIdentifyingImage vehicleIdentifyingImage;

  public final LinearLayout vehicleInfoLayoutsContainer;

  private HubDetailsListRowBinding(LinearLayout rootView, Chip bonusVehicleBadge,
      LinearLayout rangeLayout, TextView rangeText, VehicleIdBinding vehicleIdRow,
      VehicleIdentifyingImage vehicleIdentifyingImage, LinearLayout vehicleInfoLayoutsContainer) {
    this.rootView = rootView;
    this.bonusVehicleBadge = bonusVehicleBadge;
    this.rangeLayout = rangeLayout;
    this.rangeText = rangeText;
    this.vehicleIdRow = vehicleIdRow;
    this.vehicleIdentifyingImage = vehicleIdentifyingImage;
    this.vehicleInfoLayoutsContainer = vehicleInfoLayoutsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HubDetailsListRowBinding bind(@NonNull View rootView) {
    int id = ViewIds.bonusVehicleBadge;
    Chip bonusVehicleBadge = ViewBindings.findChildViewById(rootView, id);
    if (bonusVehicleBadge == null) return missing(rootView, id);

    id = ViewIds.rangeLayout;
    LinearLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
    if (rangeLayout == null) return missing(rootView, id);

    id = ViewIds.rangeText;
    TextView rangeText = ViewBindings.findChildViewById(rootView, id);
    if (rangeText == null) return missing(rootView, id);

    id = ViewIds.vehicleIdRowHubDetailsListRow;
    View vehicleIdRow = ViewBindings.findChildViewById(rootView, id);
    if (vehicleIdRow == null) return missing(rootView, id);
    // A missing child inside the included row throws from VehicleIdBinding.bind before the image
    // and container ids are checked.
    VehicleIdBinding vehicleIdRowBinding = VehicleIdBinding.bind(vehicleIdRow);

    id = ViewIds.vehicleIdentifyingImage;
    VehicleIdentifyingImage vehicleIdentifyingImage = ViewBindings.findChildViewById(rootView, id);
    if (vehicleIdentifyingImage == null) return missing(rootView, id);

    id = ViewIds.vehicleInfoLayoutsContainer;
    LinearLayout vehicleInfoLayoutsContainer = ViewBindings.findChildViewById(rootView, id);
    if (vehicleInfoLayoutsContainer == null) return missing(rootView, id);

    return new HubDetailsListRowBinding((LinearLayout) rootView, bonusVehicleBadge, rangeLayout,
        rangeText, vehicleIdRowBinding, vehicleIdentifyingImage, vehicleInfoLayoutsContainer);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static HubDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply the row's layout
    // params without adding the row yet. With a null parent the row's layout attributes for its
    // parent are not applied.
    View root = inflater.inflate(LayoutIds.hub_details_list_row, parent, false);
    if (attachToParent) {
      // The row is added before bind runs, so if bind then throws, the row stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  private static HubDetailsListRowBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
