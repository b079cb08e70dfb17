/*
 * Binds a FrameLayout-rooted forgot-password layout to typed fields. The fields cover an inner
 * constraint container, the email input pair, an info text, a linear progress bar and a reset
 * button. There is no inflate here, so callers inflate the layout themselves and pass its root to
 * bind. bind resolves the six IDs in order and returns a binding only when all are present;
 * otherwise it throws, naming the first one that is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested container found by ID beneath the FrameLayout root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView forgotPassInfoText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final Button resetButton;

  private ForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView forgotPassInfoText,
      @NonNull LinearProgressIndicator progressBar, @NonNull Button resetButton) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgotPassInfoText = forgotPassInfoText;
    this.progressBar = progressBar;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup, so a break carries the failing ID to the
    // code after the block.
    missingId: {
      // The container is looked up first, so if it is absent the error names it even when later
      // views are also absent.
      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = ViewIds.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.forgotPassInfoText;
      TextView forgotPassInfoText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassInfoText == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so binding a root of another type throws
      // ClassCastException after all lookups succeed.
      return new ForgotPasswordBinding((FrameLayout) rootView, constraintLayout, emailEditText,
          emailTextInputLayout, forgotPassInfoText, progressBar, resetButton);
    }
    // Example: if every view except resetButton is found, the exception message ends with the
    // resource name of ViewIds.resetButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
