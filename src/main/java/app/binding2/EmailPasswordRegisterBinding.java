/*
 * Binds a CoordinatorLayout root that holds a ConstraintLayout, a message text, a hint text, input
 * layouts and edit texts for email and password, and a next-step button. bind checks eight ids in
 * order and stops at the first absent one with an exception that names it. The next-step button is
 * not stored as a view. The found view is handed to NextStepFabBinding.bind, and that nested
 * binding becomes the field's value.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.di.ViewIds;
import nextstep.NextStepFabBinding;

public final class EmailPasswordRegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView createAccountMessage;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView emailPasswordHint;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Holds the nested binding built from the view with the nextStepFabEmailPassword id, not that
   * view itself.
   */
  @NonNull
  public final NextStepFabBinding nextStepButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  private EmailPasswordRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView createAccountMessage,
      @NonNull TextInputEditText emailEditText, @NonNull TextView emailPasswordHint,
      @NonNull TextInputLayout emailInputLayout, @NonNull NextStepFabBinding nextStepButton,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.createAccountMessage = createAccountMessage;
    this.emailEditText = emailEditText;
    this.emailPasswordHint = emailPasswordHint;
    this.emailInputLayout = emailInputLayout;
    this.nextStepButton = nextStepButton;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPasswordRegisterBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Several field names differ from their ids: layout is bound from the constraintLayout id,
      // createAccountMessage from createAccountMsgText, and emailPasswordHint from
      // emailPasswordRegisterHint.
      id = ViewIds.constraintLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.createAccountMsgText;
      TextView createAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (createAccountMessage == null) {
        break missingId;
      }

      id = ViewIds.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = ViewIds.emailPasswordRegisterHint;
      TextView emailPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordHint == null) {
        break missingId;
      }

      id = ViewIds.emailTextInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = ViewIds.nextStepFabEmailPassword;
      // Looked up as a plain View, so this assignment adds no cast. The view is then passed whole
      // to NextStepFabBinding.bind.
      View nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }
      // Runs before the password lookups, so anything this nested call throws surfaces ahead of a
      // missing password view.
      NextStepFabBinding binding_nextStepButton = NextStepFabBinding.bind(nextStepButton);

      id = ViewIds.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = ViewIds.passwordTextInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is the last check. A root of another type fails here only after
      // all eight children were found.
      return new EmailPasswordRegisterBinding((CoordinatorLayout) rootView, layout,
          createAccountMessage, emailEditText, emailPasswordHint, emailInputLayout,
          binding_nextStepButton, passwordEditText, passwordInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
