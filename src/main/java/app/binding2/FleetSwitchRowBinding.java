/*
 * Binds one row of a fleet switch list: a ConstraintLayout holding a private-fleet icon and a
 * radio button. inflate creates the row from its layout and forwards it to bind. bind looks up the
 * two children in a fixed order, icon first, and throws naming the first id that is absent. The
 * cast to ConstraintLayout happens only after both lookups succeed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class FleetSwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fleetIsPrivateIcon;

  @NonNull
  public final RadioButton radioButton;

  private FleetSwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fleetIsPrivateIcon, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.fleetIsPrivateIcon = fleetIsPrivateIcon;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the row, but attaching is done by hand below.
    // Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_fleet_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetSwitchRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.fleetIsPrivateIcon;
      ImageView fleetIsPrivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (fleetIsPrivateIcon == null) {
        break missingId;
      }

      id = ViewIds.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when both views were found. A root of any other type fails here with
      // ClassCastException.
      return new FleetSwitchRowBinding((ConstraintLayout) rootView, fleetIsPrivateIcon,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
