/*
 * Binds the how-it-works tip screen: bind finds two guidelines, a title and a description text, a
 * tip image and the howItWorksUnderstood button under a given root. It then casts the root to
 * ConstraintLayout and stores everything in final fields. Lookups run in a fixed order and stop at
 * the first missing view with a NullPointerException naming its resource. The caller inflates the
 * layout and passes its root.
 */
package app.scan;

import res.ViewIds;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HowItWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView howItWorksDescription;

  @NonNull
  public final ImageView howItWorksTipImage;

  @NonNull
  public final TextView howItWorksTitle;

  @NonNull
  public final Button howItWorksUnderstood;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private HowItWorksBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView howItWorksDescription,
      @NonNull ImageView howItWorksTipImage, @NonNull TextView howItWorksTitle,
      @NonNull Button howItWorksUnderstood) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.howItWorksDescription = howItWorksDescription;
    this.howItWorksTipImage = howItWorksTipImage;
    this.howItWorksTitle = howItWorksTitle;
    this.howItWorksUnderstood = howItWorksUnderstood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static HowItWorksBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // Guidelines are views too, so a layout without them fails like any other.
      id = ViewIds.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.howItWorksDescription;
      TextView howItWorksDescription = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksDescription == null) {
        break missingId;
      }

      id = ViewIds.howItWorksTipImage;
      ImageView howItWorksTipImage = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTipImage == null) {
        break missingId;
      }

      id = ViewIds.howItWorksTitle;
      TextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = ViewIds.howItWorksUnderstood;
      Button howItWorksUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksUnderstood == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new HowItWorksBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          howItWorksDescription, howItWorksTipImage, howItWorksTitle, howItWorksUnderstood);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in, for example,
    // howItWorksTitle when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
