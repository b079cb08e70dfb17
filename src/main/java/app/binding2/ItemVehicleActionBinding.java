/*
 * Binds a vehicle action item made of a MaterialButton and a name TextView under a
 * ConstraintLayout root. inflate builds the layout from its resource, optionally adds it to the
 * given parent, and then hands the new root to bind, which finds both children or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ItemVehicleActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView actionName;

  private ItemVehicleActionBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton button, @NonNull TextView actionName) {
    this.root = root;
    this.button = button;
    this.actionName = actionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVehicleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when given, supply layout params without
    // adding the view yet.
    View root = inflater.inflate(LayoutIds.item_vehicle_action, parent, false);
    // Adding the view only when asked lets callers such as list adapters leave attachment to the
    // container. Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    missingId: {
      // The button's id differs from the field name. It is looked up before the action name, so if
      // both are absent the error names the button's id.
      id = ViewIds.action_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.actionName;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ItemVehicleActionBinding((ConstraintLayout) rootView, button, actionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
