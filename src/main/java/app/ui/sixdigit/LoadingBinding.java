/*
 * Binds a loading layout rooted in a ConstraintLayout that holds a text view and a circular
 * progress indicator. Only bind is offered, so the caller supplies an already inflated root. bind
 * finds the text first and the indicator second before wrapping them.
 */
package app.ui.sixdigit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loadingText,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.root = rootView;
    this.loadingText = loadingText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The indicator is read from the materialProgressBar id, and the view carrying that id must
      // be a CircularProgressIndicator.
      id = ViewIds.materialProgressBar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both children are found, so a root of
      // another type throws ClassCastException here.
      return new LoadingBinding((ConstraintLayout) rootView, loadingText, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
