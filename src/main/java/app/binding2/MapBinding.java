/*
 * Binds the map screen's ConstraintLayout root to typed fields for the camera-centering button,
 * its container, a back button, an info window and a scan button. bind resolves each ID in a fixed
 * order and stops at the first one it cannot find. It then throws with that ID's resource name,
 * and otherwise builds the binding with the cast root.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;
import com.quavedor.common.view.MapInfoWindow;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton centerCameraFab;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final Button hubVehicleBackButton;

  @NonNull
  public final MapInfoWindow nearbyIncentiveObjectInfo;

  @NonNull
  public final MaterialButton scanQrCodeButton;

  private MapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton centerCameraFab, @NonNull LinearLayout fabContainer,
      @NonNull Button hubVehicleBackButton, @NonNull MapInfoWindow nearbyIncentiveObjectInfo,
      @NonNull MaterialButton scanQrCodeButton) {
    this.rootView = rootView;
    this.centerCameraFab = centerCameraFab;
    this.fabContainer = fabContainer;
    this.hubVehicleBackButton = hubVehicleBackButton;
    this.nearbyIncentiveObjectInfo = nearbyIncentiveObjectInfo;
    this.scanQrCodeButton = scanQrCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.centerCameraFab;
      FloatingActionButton centerCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (centerCameraFab == null) {
        break missingId;
      }

      id = ViewIds.fabContainer;
      LinearLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      // This ID constant is written in snake case while the field is camelCase. The field name
      // comes only from the assignment below, so renaming one does not rename the other.
      id = ViewIds.hub_vehicle_back_button;
      Button hubVehicleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (hubVehicleBackButton == null) {
        break missingId;
      }

      id = ViewIds.nearbyIncentiveObjectInfo;
      // A custom view type. findChildViewById returns it typed by inference, so a view of another
      // class under this ID would fail with ClassCastException, not return null.
      MapInfoWindow nearbyIncentiveObjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (nearbyIncentiveObjectInfo == null) {
        break missingId;
      }

      id = ViewIds.scanQrCodeButton;
      MaterialButton scanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeButton == null) {
        break missingId;
      }

      // Reached only with all five children non-null. The root must be a ConstraintLayout for this
      // cast.
      return new MapBinding((ConstraintLayout) rootView, centerCameraFab, fabContainer,
          hubVehicleBackButton, nearbyIncentiveObjectInfo, scanQrCodeButton);
    }
    // For example, if hub_vehicle_back_button is absent, the message names that ID, and
    // nearbyIncentiveObjectInfo and scanQrCodeButton are not searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
