/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes eight of its
 * descendant views as public final fields. The static bind method is the only way to build an
 * instance. It looks up each view by its id from ViewIds and stops at the first absent one by
 * calling missing, which throws. Otherwise it hands every found view to the private constructor.
 * Nothing is inflated here, so callers must pass a view that already contains all eight ids.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.VehicleIdentifyingImage;

import app.di.ViewIds;

/**
 * View binding for the start and end address layout.
 */
public final class AddressLocationBinding implements ViewBinding {
  /**
   * Root passed to bind, kept with its concrete type so getRoot returns a LinearLayout without a
   * cast at the call site.
   */
  private final LinearLayout rootView;

  public final TextView addressNotice;

  public final ImageView circleEndPoint;

  public final ImageView circleStartPoint;

  public final TextView endAddressText;

  public final View line;

  public final ConstraintLayout locationsLayout;

  public final TextView startAddressText;

  public final VehicleIdentifyingImage vehicleIdentifyingImage;

  private AddressLocationBinding(LinearLayout rootView, TextView addressNotice,
      ImageView circleEndPoint, ImageView circleStartPoint, TextView endAddressText, View line,
      ConstraintLayout locationsLayout, TextView startAddressText,
      VehicleIdentifyingImage vehicleIdentifyingImage) {
    this.rootView = rootView;
    this.addressNotice = addressNotice;
    this.circleEndPoint = circleEndPoint;
    this.circleStartPoint = circleStartPoint;
    this.endAddressText = endAddressText;
    this.line = line;
    this.locationsLayout = locationsLayout;
    this.startAddressText = startAddressText;
    this.vehicleIdentifyingImage = vehicleIdentifyingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order written, so when several ids are absent only the first of them is
   * named in the exception. findChildViewById is generic in its return type, so a view found under
   * an id but of another class fails with ClassCastException at the assignment rather than at the
   * null check.
   */
  public static AddressLocationBinding bind(@NonNull View rootView) {
    int id = ViewIds.addressNotice;
    TextView addressNotice = ViewBindings.findChildViewById(rootView, id);
    if (addressNotice == null) return missing(rootView, id);

    id = ViewIds.circleEndPoint;
    ImageView circleEndPoint = ViewBindings.findChildViewById(rootView, id);
    if (circleEndPoint == null) return missing(rootView, id);

    id = ViewIds.circleStartPoint;
    ImageView circleStartPoint = ViewBindings.findChildViewById(rootView, id);
    if (circleStartPoint == null) return missing(rootView, id);

    id = ViewIds.endAddressText;
    TextView endAddressText = ViewBindings.findChildViewById(rootView, id);
    if (endAddressText == null) return missing(rootView, id);

    id = ViewIds.line;
    View line = ViewBindings.findChildViewById(rootView, id);
    if (line == null) return missing(rootView, id);

    id = ViewIds.locationsLayout;
    ConstraintLayout locationsLayout = ViewBindings.findChildViewById(rootView, id);
    if (locationsLayout == null) return missing(rootView, id);

    id = ViewIds.startAddressText;
    TextView startAddressText = ViewBindings.findChildViewById(rootView, id);
    if (startAddressText == null) return missing(rootView, id);

    id = ViewIds.vehicleIdentifyingImage;
    VehicleIdentifyingImage vehicleIdentifyingImage = ViewBindings.findChildViewById(rootView, id);
    if (vehicleIdentifyingImage == null) return missing(rootView, id);

    // The cast requires the root itself to be a LinearLayout; any other root type throws
    // ClassCastException, even after every lookup has succeeded.
    return new AddressLocationBinding((LinearLayout) rootView, addressNotice, circleEndPoint,
        circleStartPoint, endAddressText, line, locationsLayout, startAddressText,
        vehicleIdentifyingImage);
  }

  /**
   * Declared to return the binding type only so bind can write return missing(...); it always
   * throws and never returns. The message holds the resource name that getResourceName gives for
   * the id.
   */
  private static AddressLocationBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
