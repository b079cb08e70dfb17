/*
 * Binds the next-step button layout: bind finds the progress button under the given root by its id
 * and wraps root and button in one object, whose public field the screen uses to reach the button.
 */
package nextstep;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di.ViewIds;
import com.quavedor.common.view.FabWithProgress;

/**
 * Binding of the included next_step_fab layout: the "next step" button with its progress ring.
 */
public final class NextStepFabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FabWithProgress fabProgressCircle;

  private NextStepFabBinding(@NonNull FrameLayout rootView,
      @NonNull FabWithProgress fabProgressCircle) {
    this.rootView = rootView;
    this.fabProgressCircle = fabProgressCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStepFabBinding bind(@NonNull View rootView) {
    FabWithProgress fabProgressCircle = ViewBindings.findChildViewById(rootView, ViewIds.fabProgressCircle);
    // A layout without the id fails here, naming the missing resource, instead of failing later
    // when the button is first used.
    if (fabProgressCircle == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.fabProgressCircle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other view throws ClassCastException.
    return new NextStepFabBinding((FrameLayout) rootView, fabProgressCircle);
  }
}
