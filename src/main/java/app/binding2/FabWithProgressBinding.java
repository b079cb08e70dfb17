/*
 * Wraps a layout whose root is itself a FabWithProgress, so no child lookup is needed and root and
 * fab are one object.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavedor.common.view.FabWithProgress;

public final class FabWithProgressBinding implements ViewBinding {
  @NonNull
  private final FabWithProgress rootView;

  @NonNull
  public final FabWithProgress fab;

  private FabWithProgressBinding(@NonNull FabWithProgress rootView, @NonNull FabWithProgress fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FabWithProgress getRoot() {
    return rootView;
  }

  @NonNull
  public static FabWithProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type. The same reference is stored in both
    // rootView and fab.
    FabWithProgress view = (FabWithProgress) rootView;

    return new FabWithProgressBinding((FabWithProgress) rootView, view);
  }
}
