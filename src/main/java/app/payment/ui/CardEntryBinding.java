/*
 * Binds a layout holding a card input widget, a done button and a linear progress indicator under
 * a ScrollView root. bind looks the three up in that order, stops at the first one that is absent
 * and throws with its resource name. Otherwise it builds the instance that getRoot and the public
 * fields expose.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.di.ViewIds;

/**
 * Instances come only from bind, so the three public fields are never null.
 */
public final class CardEntryBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final CardMultilineViewWithName cardWidget;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private CardEntryBinding(@NonNull ScrollView rootView,
      @NonNull CardMultilineViewWithName cardWidget, @NonNull Button doneButton,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.root = rootView;
    this.cardWidget = cardWidget;
    this.doneButton = doneButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static CardEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is assigned before each search, so a break leaves the failing id in it; for a layout
    // lacking only the progress indicator, id ends as ViewIds.progressBar.
    missingId: {
      id = ViewIds.cardInputWidget;
      CardMultilineViewWithName cardWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardWidget == null) {
        break missingId;
      }

      id = ViewIds.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root must itself be a ScrollView, or this cast throws ClassCastException.
      return new CardEntryBinding((ScrollView) rootView, cardWidget, doneButton, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
