/*
 * Binds the selfie screen, rooted in a CoordinatorLayout, to typed fields for its texts, image,
 * image-and-text container and an included next-step button layout. bind resolves the six IDs in
 * order and turns the included layout into a nested NextStepFabBinding as soon as it is found. Any
 * absent ID ends the search and raises a NullPointerException naming it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;
import nextstep.NextStepFabBinding;

public final class SelfieBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final LinearLayout imageTextContainer;

  @NonNull
  public final NextStepFabBinding nextStepFabSelfie;

  @NonNull
  public final TextView selfieButtonText;

  @NonNull
  public final ImageView selfieImage;

  @NonNull
  public final TextView selfieText;

  private SelfieBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView additionalInfoText, @NonNull LinearLayout imageTextContainer,
      @NonNull NextStepFabBinding nextStepFabSelfie, @NonNull TextView selfieButtonText,
      @NonNull ImageView selfieImage, @NonNull TextView selfieText) {
    this.rootView = rootView;
    this.additionalInfoText = additionalInfoText;
    this.imageTextContainer = imageTextContainer;
    this.nextStepFabSelfie = nextStepFabSelfie;
    this.selfieButtonText = selfieButtonText;
    this.selfieImage = selfieImage;
    this.selfieText = selfieText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.additionalInfoText;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = ViewIds.imageTextContainer;
      LinearLayout imageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageTextContainer == null) {
        break missingId;
      }

      id = ViewIds.nextStepFabSelfie;
      // Fetched as a plain View because it roots an included layout; the typed access comes from
      // the nested binding created next.
      View nextStepFabSelfie = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFabSelfie == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // such as selfieImage turns out to be absent.
      NextStepFabBinding binding_nextStepFabSelfie = NextStepFabBinding.bind(nextStepFabSelfie);

      id = ViewIds.selfieButtonText;
      TextView selfieButtonText = ViewBindings.findChildViewById(rootView, id);
      if (selfieButtonText == null) {
        break missingId;
      }

      id = ViewIds.selfieImage;
      ImageView selfieImage = ViewBindings.findChildViewById(rootView, id);
      if (selfieImage == null) {
        break missingId;
      }

      id = ViewIds.selfieText;
      TextView selfieText = ViewBindings.findChildViewById(rootView, id);
      if (selfieText == null) {
        break missingId;
      }

      // Only reached when all lookups succeed. The cast requires a CoordinatorLayout root.
      return new SelfieBinding((CoordinatorLayout) rootView, additionalInfoText,
          imageTextContainer, binding_nextStepFabSelfie, selfieButtonText, selfieImage, selfieText);
    }
    // For example, if selfieText alone is absent, id is ViewIds.selfieText at this point, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
