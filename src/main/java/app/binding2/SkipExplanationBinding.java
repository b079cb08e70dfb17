/*
 * Binds a LinearLayout-rooted layout holding a Button and a TextView looked up by id. bind fails
 * through missing on the first absent one, then builds the immutable binding with the cast root.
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
 * View binding for the skip button explanation layout.
 */
public final class SkipExplanationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button skipButton;

  public final TextView skipExplanationText;

  private SkipExplanationBinding(LinearLayout rootView, Button skipButton,
      TextView skipExplanationText) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.skipExplanationText = skipExplanationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The button is looked up first, so when both views are missing the error names skipButton's id.
   */
  public static SkipExplanationBinding bind(@NonNull View rootView) {
    int id = ViewIds.skipButton;
    Button skipButton = ViewBindings.findChildViewById(rootView, id);
    if (skipButton == null) return missing(rootView, id);

    id = ViewIds.skipExplanationText;
    TextView skipExplanationText = ViewBindings.findChildViewById(rootView, id);
    if (skipExplanationText == null) return missing(rootView, id);

    // ClassCastException here if the root is not a LinearLayout, even though both children were
    // found.
    return new SkipExplanationBinding((LinearLayout) rootView, skipButton, skipExplanationText);
  }

  /**
   * Always throws; its return type only lets bind write return missing(...).
   */
  private static SkipExplanationBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
