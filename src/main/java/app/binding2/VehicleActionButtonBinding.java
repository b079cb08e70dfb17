/*
 * Wraps a layout whose root is a single MaterialButton. inflate builds it and optionally adds it
 * to a parent. bind stores the same button as both root and button, without any child lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import app.di.LayoutIds;

public final class VehicleActionButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private VehicleActionButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the button itself, which the cast in bind requires.
    View root = inflater.inflate(LayoutIds.item_single_vehicle_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleActionButtonBinding bind(@NonNull View rootView) {
    // Null fails with the parameter name as its message. A non-null view that is not a
    // MaterialButton fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton button = (MaterialButton) rootView;

    return new VehicleActionButtonBinding((MaterialButton) rootView, button);
  }
}
