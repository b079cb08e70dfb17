/*
 * Gives typed references to the views of the policy-error dismissal layout: a title and subtitle,
 * a RecyclerView, and a panel with close and continue buttons. bind resolves each id below a given
 * view and throws naming the first one it cannot find. inflate adds the layout's views directly
 * into a caller's parent and then binds that parent, so the parent becomes the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class PolicyErrorDismissalBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent group, so getRoot returns
   * that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomButtonsPanel;

  @NonNull
  public final Button closeButton;

  /**
   * The RecyclerView is only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dismissiblePolicyErrors;

  @NonNull
  public final TextView policyDismissalSubtitle;

  @NonNull
  public final TextView policyDismissalTitle;

  @NonNull
  public final Button rentalContinueButton;

  private PolicyErrorDismissalBinding(
      @NonNull View view,
      @NonNull LinearLayout bottomButtonsPanel,
      @NonNull Button closeButton,
      @NonNull RecyclerView dismissiblePolicyErrors,
      @NonNull TextView policyDismissalSubtitle,
      @NonNull TextView policyDismissalTitle,
      @NonNull Button rentalContinueButton) {
    this.rootView = view;
    this.bottomButtonsPanel = bottomButtonsPanel;
    this.closeButton = closeButton;
    this.dismissiblePolicyErrors = dismissiblePolicyErrors;
    this.policyDismissalSubtitle = policyDismissalSubtitle;
    this.policyDismissalTitle = policyDismissalTitle;
    this.rentalContinueButton = rentalContinueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PolicyErrorDismissalBinding bind(@NonNull View view) {
    LinearLayout bottomButtonsPanel = ViewBindings.findChildViewById(view, ViewIds.bottomButtonsPanel);
    int id = ViewIds.bottomButtonsPanel;
    if (bottomButtonsPanel != null) {
      Button closeButton = ViewBindings.findChildViewById(view, ViewIds.closeButton);
      id = ViewIds.closeButton;
      if (closeButton != null) {
        RecyclerView dismissiblePolicyErrors = ViewBindings.findChildViewById(view, ViewIds.dismissiblePolicyErrors);
        id = ViewIds.dismissiblePolicyErrors;
        if (dismissiblePolicyErrors != null) {
          TextView policyDismissalSubtitle = ViewBindings.findChildViewById(view, ViewIds.policyDismissalSubtitle);
          id = ViewIds.policyDismissalSubtitle;
          if (policyDismissalSubtitle != null) {
            TextView policyDismissalTitle = ViewBindings.findChildViewById(view, ViewIds.policyDismissalTitle);
            id = ViewIds.policyDismissalTitle;
            if (policyDismissalTitle != null) {
              Button rentalContinueButton = ViewBindings.findChildViewById(view, ViewIds.rentalContinueButton);
              id = ViewIds.rentalContinueButton;
              if (rentalContinueButton != null) {
                return new PolicyErrorDismissalBinding(view, bottomButtonsPanel,
                    closeButton, dismissiblePolicyErrors, policyDismissalSubtitle,
                    policyDismissalTitle, rentalContinueButton);
              }
            }
          }
        }
      }
    }
    // Runs only when a lookup came back null, turning that id into its resource name for the
    // message.
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PolicyErrorDismissalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a named exception, since the @NonNull annotation is not
    // checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the new views to parent, which bind(parent) needs in order to
    // find them as children.
    inflater.inflate(LayoutIds.view_policy_error_dismissal, parent);
    return PolicyErrorDismissalBinding.bind(parent);
  }
}
