/*
 * Binds the layout rooted in a LinearLayout that holds a show-all Button and a vehicles
 * RecyclerView. bind looks up each child by id in a fixed order, stops at the first one that is
 * absent, and reports that view by resource name. When every view is found, the fields give typed
 * access and getRoot returns the LinearLayout.
 */
package app.view.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.view.R;

public final class ShowAllVehiclesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button showAllButton;

  public final RecyclerView vehiclesRecyclerView;

  private ShowAllVehiclesBinding(LinearLayout rootView, Button showAllButton,
      RecyclerView vehiclesRecyclerView) {
    this.rootView = rootView;
    this.showAllButton = showAllButton;
    this.vehiclesRecyclerView = vehiclesRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout. Any other view type fails with a ClassCastException in
   * the constructor call below, even when both children are present.
   */
  public static ShowAllVehiclesBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.showAllButton;
      Button showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.vehiclesRecyclerView;
      RecyclerView vehiclesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null, so the public fields are never null on a
      // returned binding.
      return new ShowAllVehiclesBinding((LinearLayout) rootView, showAllButton,
          vehiclesRecyclerView);
    }
    // The id still holds the last one tried. For example, if the button exists but the
    // RecyclerView does not, this resolves the vehiclesRecyclerView resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
