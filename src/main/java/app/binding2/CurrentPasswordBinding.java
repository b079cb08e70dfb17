/*
 * Binds a current-password screen rooted at a CoordinatorLayout, exposing the password edit text,
 * its surrounding TextInputLayout and an included next-step fab. bind resolves the three views by
 * id in a fixed order, wraps the fab view in a NextStepFabBinding, and constructs the binding only
 * after all three lookups succeed. Any missing view ends in an exception naming its resource.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nextstep.NextStepFabBinding;

public final class CurrentPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final NextStepFabBinding nextStepFab;

  private CurrentPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordLayout, @NonNull NextStepFabBinding nextStepFab) {
    this.rootView = rootView;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordLayout = currentPasswordLayout;
    this.nextStepFab = nextStepFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // Order of lookups: edit text, then layout, then fab. With both the layout and the fab
    // missing, the error therefore names the layout's id.
    missingId: {
      id = ViewIds.currentPasswordEditText;
      TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = ViewIds.currentPasswordTextInputLayout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      // The fab is found under an id specific to this screen. Its view is converted via
      // NextStepFabBinding.bind before the constructor runs, so the binding never holds the raw
      // view.
      id = ViewIds.nextStepFabCurrentPassword;
      View nextStepFab = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFab == null) {
        break missingId;
      }
      NextStepFabBinding binding_nextStepFab = NextStepFabBinding.bind(nextStepFab);

      return new CurrentPasswordBinding((CoordinatorLayout) rootView, currentPasswordEditText,
          currentPasswordLayout, binding_nextStepFab);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the id is unknown to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
