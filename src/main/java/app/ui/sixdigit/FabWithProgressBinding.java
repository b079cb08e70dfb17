/*
 * Exposes a floating action button, a finish image and a progress bar from a layout inflated
 * directly into a caller's parent. inflate adds the views to the parent and binds the parent
 * itself as the root. bind checks the three children in the order fab, finish image, progress and
 * reports the first that is absent.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FabWithProgressBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView finishImage;

  @NonNull
  public final ProgressBar progress;

  private FabWithProgressBinding(@NonNull View rootView, @NonNull FloatingActionButton fab,
      @NonNull ImageView finishImage, @NonNull ProgressBar progress) {
    this.root = rootView;
    this.fab = fab;
    this.finishImage = finishImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FabWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guarding before inflation means a null parent throws with the text parent instead of
    // reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.fab_with_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static FabWithProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.finishImage;
      ImageView finishImage = ViewBindings.findChildViewById(rootView, id);
      if (finishImage == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FabWithProgressBinding(rootView, fab, finishImage, progress);
    }
    // For example, if fab and finishImage are found but progress is not, id still holds
    // ViewIds.progress here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
