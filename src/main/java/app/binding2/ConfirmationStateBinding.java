/*
 * Looks up fourteen views of a ConstraintLayout layout, among them four ConstraintLayout Group
 * helpers, two Guidelines and a Material circular progress indicator, and keeps them in public
 * final fields. bind checks the ids one by one and throws through missing at the first absent one,
 * so an instance exists only when every view was found. A ConstraintLayout Group applies its
 * visibility to the views it references, so callers can show or hide whole sets of views through
 * the Group fields. Which views each group holds is set in the layout, not here.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.ViewIds;

/**
 * View binding for the e-mail confirmation state layout.
 */
public final class ConfirmationStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView confirmationStateText;

  /**
   * Guidelines draw nothing, yet bind still requires both, so removing one from the layout makes
   * bind throw.
   */
  public final Guideline endGuideline;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of every view it
   * references.
   */
  public final Group failedStateGroup;

  public final ImageView failedStateImage;

  public final TextView pressButtonText;

  public final Button resendConfirmationEmailButton;

  public final Group resendEmailGroup;

  public final Guideline startGuideline;

  public final Button successStateButton;

  public final Group successStateGroup;

  public final ImageView successStateImage;

  public final CircularProgressIndicator verifyingProgressIndicator;

  public final Group verifyingStateGroup;

  public final TextView verifyingText;

  private ConfirmationStateBinding(ConstraintLayout rootView, TextView confirmationStateText,
      Guideline endGuideline, Group failedStateGroup, ImageView failedStateImage,
      TextView pressButtonText, Button resendConfirmationEmailButton, Group resendEmailGroup,
      Guideline startGuideline, Button successStateButton, Group successStateGroup,
      ImageView successStateImage, CircularProgressIndicator verifyingProgressIndicator,
      Group verifyingStateGroup, TextView verifyingText) {
    this.rootView = rootView;
    this.confirmationStateText = confirmationStateText;
    this.endGuideline = endGuideline;
    this.failedStateGroup = failedStateGroup;
    this.failedStateImage = failedStateImage;
    this.pressButtonText = pressButtonText;
    this.resendConfirmationEmailButton = resendConfirmationEmailButton;
    this.resendEmailGroup = resendEmailGroup;
    this.startGuideline = startGuideline;
    this.successStateButton = successStateButton;
    this.successStateGroup = successStateGroup;
    this.successStateImage = successStateImage;
    this.verifyingProgressIndicator = verifyingProgressIndicator;
    this.verifyingStateGroup = verifyingStateGroup;
    this.verifyingText = verifyingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConfirmationStateBinding bind(@NonNull View rootView) {
    // Several ids end in TextView or ImageView while the fields drop that suffix, e.g.
    // confirmationStateTextView feeds confirmationStateText. Match an error message to a field by
    // id.
    int id = ViewIds.confirmationStateTextView;
    TextView confirmationStateText = ViewBindings.findChildViewById(rootView, id);
    if (confirmationStateText == null) return missing(rootView, id);

    id = ViewIds.endGuideline;
    Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
    if (endGuideline == null) return missing(rootView, id);

    id = ViewIds.failedStateGroup;
    Group failedStateGroup = ViewBindings.findChildViewById(rootView, id);
    if (failedStateGroup == null) return missing(rootView, id);

    id = ViewIds.failedStateImageView;
    ImageView failedStateImage = ViewBindings.findChildViewById(rootView, id);
    if (failedStateImage == null) return missing(rootView, id);

    id = ViewIds.pressButtonTextView;
    TextView pressButtonText = ViewBindings.findChildViewById(rootView, id);
    if (pressButtonText == null) return missing(rootView, id);

    id = ViewIds.resendConfirmationEmailButton;
    Button resendConfirmationEmailButton = ViewBindings.findChildViewById(rootView, id);
    if (resendConfirmationEmailButton == null) return missing(rootView, id);

    id = ViewIds.resendEmailGroup;
    Group resendEmailGroup = ViewBindings.findChildViewById(rootView, id);
    if (resendEmailGroup == null) return missing(rootView, id);

    id = ViewIds.startGuideline;
    Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
    if (startGuideline == null) return missing(rootView, id);

    id = ViewIds.successStateButton;
    Button successStateButton = ViewBindings.findChildViewById(rootView, id);
    if (successStateButton == null) return missing(rootView, id);

    id = ViewIds.successStateGroup;
    Group successStateGroup = ViewBindings.findChildViewById(rootView, id);
    if (successStateGroup == null) return missing(rootView, id);

    id = ViewIds.successStateImageView;
    ImageView successStateImage = ViewBindings.findChildViewById(rootView, id);
    if (successStateImage == null) return missing(rootView, id);

    // The lookup is generic, so a view with this id that is not a CircularProgressIndicator makes
    // the assignment throw ClassCastException instead of reaching the missing check.
    id = ViewIds.verifyingProgressIndicator;
    CircularProgressIndicator verifyingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
    if (verifyingProgressIndicator == null) return missing(rootView, id);

    id = ViewIds.verifyingStateGroup;
    Group verifyingStateGroup = ViewBindings.findChildViewById(rootView, id);
    if (verifyingStateGroup == null) return missing(rootView, id);

    id = ViewIds.verifyingTextView;
    TextView verifyingText = ViewBindings.findChildViewById(rootView, id);
    if (verifyingText == null) return missing(rootView, id);

    // All fourteen views are non-null here; the cast requires the root to be a ConstraintLayout.
    return new ConfirmationStateBinding((ConstraintLayout) rootView, confirmationStateText,
        endGuideline, failedStateGroup, failedStateImage, pressButtonText,
        resendConfirmationEmailButton, resendEmailGroup, startGuideline, successStateButton,
        successStateGroup, successStateImage, verifyingProgressIndicator, verifyingStateGroup,
        verifyingText);
  }

  /**
   * Always throws NullPointerException with the id's resource name; the return type only serves
   * bind's return missing(...) form.
   */
  private static ConfirmationStateBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
