/*
 * Binds a layout whose FrameLayout root holds a single switch, found by id. inflate creates the
 * layout without attaching, optionally adds it to the parent, and passes the new root to bind.
 * bind finds the switch and then casts the root.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SwitchTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SwitchMaterial tagSwitch;

  private SwitchTagBinding(@NonNull FrameLayout rootView, @NonNull SwitchMaterial tagSwitch) {
    this.root = rootView;
    this.tagSwitch = tagSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the check below so the parent can still supply layout parameters while
    // inflation stays unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_switch_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tagSwitch;
      SwitchMaterial tagSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tagSwitch == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after the switch is found.
      return new SwitchTagBinding((FrameLayout) rootView, tagSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
