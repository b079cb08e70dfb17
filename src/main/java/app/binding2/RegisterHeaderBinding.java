/*
 * Binds the register header, a ConstraintLayout holding a logo image and three text views. bind
 * looks up the four children in order, logo first, and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * missing ID.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class RegisterHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Found under the logo ID, not one named after this field.
   */
  public final ImageView logoImage;

  public final TextView registerForFreeText;

  public final TextView registerPayAsYouGoText;

  public final TextView toRegisterYouNeedText;

  private RegisterHeaderBinding(ConstraintLayout rootLayout, ImageView logoImage,
      TextView registerForFreeText, TextView registerPayAsYouGoText, TextView toRegisterYouNeedText) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.registerForFreeText = registerForFreeText;
    this.registerPayAsYouGoText = registerPayAsYouGoText;
    this.toRegisterYouNeedText = toRegisterYouNeedText;
  }

  public static RegisterHeaderBinding bind(View view) {
    // viewId is reassigned before each lookup so the error path below reports the ID that failed.
    int viewId = ViewIds.logo;
    ImageView logoImage = ViewBindings.findChildViewById(view, viewId);
    if (logoImage != null) {
      viewId = ViewIds.registerForFreeText;
      TextView registerForFreeText = ViewBindings.findChildViewById(view, viewId);
      if (registerForFreeText != null) {
        viewId = ViewIds.registerPayAsYouGoText;
        TextView registerPayAsYouGoText = ViewBindings.findChildViewById(view, viewId);
        if (registerPayAsYouGoText != null) {
          viewId = ViewIds.toRegisterYouNeedText;
          TextView toRegisterYouNeedText = ViewBindings.findChildViewById(view, viewId);
          if (toRegisterYouNeedText != null) {
            // The root is cast to ConstraintLayout only after all four lookups succeed.
            return new RegisterHeaderBinding((ConstraintLayout) view, logoImage, registerForFreeText, registerPayAsYouGoText, toRegisterYouNeedText);
          }
        }
      }
    }
    // For example, with the logo and registerForFreeText present but registerPayAsYouGoText
    // missing, the message carries the resource name of ViewIds.registerPayAsYouGoText.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
