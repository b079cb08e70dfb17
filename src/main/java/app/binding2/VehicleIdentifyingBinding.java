/*
 * Binds the vehicle image and license plate views that a layout adds directly into an existing
 * parent. inflate attaches the layout's views to parent and then binds parent itself, so getRoot
 * returns the caller's parent rather than a new view. bind looks up the plate first and the image
 * second, and throws naming the first id absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

import com.quavedor.common.view.VehicleImageView;
import com.quavedor.licenseplate.LicensePlateView;

public final class VehicleIdentifyingBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any root and stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LicensePlateView licensePlateView;

  @NonNull
  public final VehicleImageView vehicleImage;

  private VehicleIdentifyingBinding(@NonNull View rootView,
      @NonNull LicensePlateView licensePlateView, @NonNull VehicleImageView vehicleImage) {
    this.rootView = rootView;
    this.licensePlateView = licensePlateView;
    this.vehicleImage = vehicleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleIdentifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflating into a parent needs an actual container. A null parent fails here with a
    // NullPointerException whose message is "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent is what
    // gets passed to bind.
    inflater.inflate(LayoutIds.vehicle_identyfying_view_vehicle_image, parent);
    return bind(parent);
  }

  @NonNull
  public static VehicleIdentifyingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.licensePlateView;
      LicensePlateView licensePlateView = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateView == null) {
        break missingId;
      }

      id = ViewIds.vehicleImage;
      VehicleImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      return new VehicleIdentifyingBinding(rootView, licensePlateView, vehicleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
