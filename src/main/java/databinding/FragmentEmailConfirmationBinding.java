/*
 * Gives typed access to the nine views of fragment_email_confirmation, with ids taken from
 * ViewIds. The verifying, success and failed states each have a ConstraintLayout Group, and a
 * Group's visibility applies to every view it references. There is no inflate method: bind is
 * given an inflated root. It either returns a binding with every field set or throws for the first
 * missing view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of the email-confirmation screen (layout fragment_email_confirmation): the three state groups,
 * their texts and buttons, and the progress indicator of the verifying state.
 */
public final class FragmentEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmationStateText;

  /**
   * A Group draws nothing itself; it only sets visibility on the views it lists, so the three
   * Group fields are the handles for switching whole states.
   */
  @NonNull
  public final Group failedStateGroup;

  @NonNull
  public final TextView pressButtonText;

  @NonNull
  public final Button resendConfirmationEmailButton;

  @NonNull
  public final Button successStateButton;

  @NonNull
  public final Group successStateGroup;

  @NonNull
  public final LinearProgressIndicator verifyingProgressIndicator;

  @NonNull
  public final Group verifyingStateGroup;

  @NonNull
  public final TextView verifyingText;

  private FragmentEmailConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmationStateText, @NonNull Group failedStateGroup,
      @NonNull TextView pressButtonText, @NonNull Button resendConfirmationEmailButton,
      @NonNull Button successStateButton, @NonNull Group successStateGroup,
      @NonNull LinearProgressIndicator verifyingProgressIndicator,
      @NonNull Group verifyingStateGroup, @NonNull TextView verifyingText) {
    this.rootView = rootView;
    this.confirmationStateText = confirmationStateText;
    this.failedStateGroup = failedStateGroup;
    this.pressButtonText = pressButtonText;
    this.resendConfirmationEmailButton = resendConfirmationEmailButton;
    this.successStateButton = successStateButton;
    this.successStateGroup = successStateGroup;
    this.verifyingProgressIndicator = verifyingProgressIndicator;
    this.verifyingStateGroup = verifyingStateGroup;
    this.verifyingText = verifyingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Failures are not thrown from each check: a labeled block lets every check break to a single
   * throw at the end.
   */
  @NonNull
  public static FragmentEmailConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The block's last statement is the return, so it cannot finish normally; the code after it
    // runs only after a break.
    missingId: {
      // Lookups go in this order and the first null stops the rest, so with several views missing,
      // only the earliest in this order is reported.
      id = ViewIds.confirmationStateTextView;
      TextView confirmationStateText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationStateText == null) {
        break missingId;
      }

      id = ViewIds.failedStateGroup;
      Group failedStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (failedStateGroup == null) {
        break missingId;
      }

      id = ViewIds.pressButtonTextView;
      TextView pressButtonText = ViewBindings.findChildViewById(rootView, id);
      if (pressButtonText == null) {
        break missingId;
      }

      id = ViewIds.resendConfirmationEmailButton;
      Button resendConfirmationEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendConfirmationEmailButton == null) {
        break missingId;
      }

      id = ViewIds.successStateButton;
      Button successStateButton = ViewBindings.findChildViewById(rootView, id);
      if (successStateButton == null) {
        break missingId;
      }

      id = ViewIds.successStateGroup;
      Group successStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (successStateGroup == null) {
        break missingId;
      }

      id = ViewIds.verifyingProgressIndicator;
      LinearProgressIndicator verifyingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (verifyingProgressIndicator == null) {
        break missingId;
      }

      id = ViewIds.verifyingStateGroup;
      Group verifyingStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyingStateGroup == null) {
        break missingId;
      }

      id = ViewIds.verifyingTextView;
      TextView verifyingText = ViewBindings.findChildViewById(rootView, id);
      if (verifyingText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentEmailConfirmationBinding((ConstraintLayout) rootView, confirmationStateText,
          failedStateGroup, pressButtonText, resendConfirmationEmailButton, successStateButton,
          successStateGroup, verifyingProgressIndicator, verifyingStateGroup, verifyingText);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
