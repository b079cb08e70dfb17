/*
 * Binds one vehicle model filter row: a ConstraintLayout root with a CheckBox, an unselected
 * shadow FrameLayout, two ImageViews and a name TextView. inflate creates the row from
 * item_vehicle_model_filter and then delegates to bind. bind resolves the five children in a fixed
 * order and either returns a binding whose fields are all non-null or throws, naming the first
 * missing view. The checkBox is looked up before anything else, so it is the view named when
 * several are absent.
 */
package app.view.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.view.R;

public final class VehicleModelFilterItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final FrameLayout unselectedShadowOverlay;

  public final ImageView vehicleIcon;

  public final ImageView vehicleImage;

  public final TextView vehicleName;

  private VehicleModelFilterItemBinding(ConstraintLayout rootView,
      CheckBox checkBox, FrameLayout unselectedShadowOverlay,
      ImageView vehicleIcon, ImageView vehicleImage,
      TextView vehicleName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.unselectedShadowOverlay = unselectedShadowOverlay;
    this.vehicleIcon = vehicleIcon;
    this.vehicleImage = vehicleImage;
    this.vehicleName = vehicleName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VehicleModelFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view manually, which keeps the inflated view
    // as the return value. Passing parent still lets the inflater build layout params for it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_vehicle_model_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast below throws if it is not, even when all five
   * children are found.
   */
  public static VehicleModelFilterItemBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.unselectedShadowOverlay;
      FrameLayout unselectedShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unselectedShadowOverlay == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      // vehicleIcon and vehicleImage are both ImageViews and are told apart only by id, so
      // swapping the ids in the layout would not fail here but would swap the fields.
      id = R.id.vehicleImage;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // All five lookups succeeded at this point, so every public field on the returned binding is
      // non-null.
      return new VehicleModelFilterItemBinding((ConstraintLayout) rootView, checkBox,
          unselectedShadowOverlay, vehicleIcon, vehicleImage, vehicleName);
    }
    // Uses the id of the failing lookup. If checkBox, the overlay and vehicleIcon exist but
    // vehicleImage does not, id equals R.id.vehicleImage, the message names that resource, and
    // vehicleName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
