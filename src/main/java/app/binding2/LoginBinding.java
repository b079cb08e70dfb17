/*
 * Binds the login screen: email and password fields, each with its TextInputLayout wrapper, a
 * login button, a forgot-password button and a linear progress indicator. All of these sit inside
 * a ConstraintLayout that is itself a child of the FrameLayout root. bind resolves eight ids in a
 * fixed order, stops at the first absent one and throws with its resource name, so it never
 * returns a partly filled binding. The constructor is private, so callers must pass an already
 * inflated view to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id under the root, not the root itself. getRoot returns the enclosing
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The editable email input. Its wrapper, emailTextInputLayout, is a separate field looked up by
   * its own id.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  /**
   * Typed as Button even though it is named as text, because bind assigns the view found under
   * this id to a Button variable. A view of another type under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final Button forgotPasswordText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  private LoginBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull Button forgotPasswordText,
      @NonNull Button loginButton, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. A layout missing both constraintLayout and
      // progressBar reports only constraintLayout, because the block is left before progressBar is
      // searched.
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

      id = ViewIds.forgotPasswordText;
      Button forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = ViewIds.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = ViewIds.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast. The check comes after all eight children were
      // found.
      return new LoginBinding((FrameLayout) rootView, constraintLayout, emailEditText,
          emailTextInputLayout, forgotPasswordText, loginButton, passwordEditText,
          passwordTextInputLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
