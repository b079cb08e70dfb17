/*
 * Binds a LinearLayout that shows a vehicle id in one text view, exposing the root both through
 * getRoot and as container. Only bind creates instances.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class VehicleIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView vehicleIdText;

  private VehicleIdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView vehicleIdText) {
    this.rootView = rootView;
    this.container = container;
    this.vehicleIdText = vehicleIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleIdBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout container = (LinearLayout) rootView;
      id = ViewIds.vehicleIdText;
      TextView vehicleIdText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdText == null) {
        break missingId;
      }

      return new VehicleIdBinding((LinearLayout) rootView, container, vehicleIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
