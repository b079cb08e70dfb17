/*
 * Wraps a layout whose single root view is a SwitchMaterial, so the root and the rvSwitch field
 * refer to the same view and no child lookup is needed.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.LayoutIds;

public final class RvSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial root;

  @NonNull
  public final SwitchMaterial rvSwitch;

  private RvSwitchBinding(@NonNull SwitchMaterial rootView, @NonNull SwitchMaterial rvSwitch) {
    this.root = rootView;
    this.rvSwitch = rvSwitch;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return root;
  }

  @NonNull
  public static RvSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, with the parent only lending layout parameters;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.item_rv_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwitchMaterial throws ClassCastException here.
    SwitchMaterial rvSwitch = (SwitchMaterial) rootView;

    return new RvSwitchBinding((SwitchMaterial) rootView, rvSwitch);
  }
}
