/*
 * Binds a LinearLayout-rooted layout holding a Button and a TextView. bind finds both by id,
 * throws through missing if either is absent, and then builds the immutable binding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

/**
 * View binding for the back button explanation layout.
 */
public final class BackExplanationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final TextView backExplanationText;

  private BackExplanationBinding(LinearLayout rootView, Button backButton,
      TextView backExplanationText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backExplanationText = backExplanationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The button is checked first, so if both views are missing the error names backButton's id.
   */
  public static BackExplanationBinding bind(@NonNull View rootView) {
    int id = ViewIds.backButton;
    Button backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) return missing(rootView, id);

    id = ViewIds.backExplanationText;
    TextView backExplanationText = ViewBindings.findChildViewById(rootView, id);
    if (backExplanationText == null) return missing(rootView, id);

    // Throws ClassCastException if the root is not a LinearLayout.
    return new BackExplanationBinding((LinearLayout) rootView, backButton, backExplanationText);
  }

  /**
   * Always throws; its return type exists only so bind can return its result.
   */
  private static BackExplanationBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
