/*
 * Binds a card number entry screen whose CoordinatorLayout root holds a card image, a text input
 * layout with its edit text, a done button, two guidelines and a toolbar. Only bind is offered; it
 * takes an already inflated root and resolves the seven children by id in a fixed order. Any
 * absent child stops the sequence and the exception names the id that failed, so later lookups are
 * never tried.
 */
package app.viewbinding.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.card.BenefitCardIds;

public final class CardNumberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextInputEditText cardNumberEditText;

  @NonNull
  public final TextInputLayout cardNumberInput;

  @NonNull
  public final Button doneButton;

  /**
   * Filled from the guidelineContentEnd id in bind.
   */
  @NonNull
  public final Guideline contentEndGuideline;

  /**
   * Filled from the guidelineContentStart id in bind.
   */
  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardNumberBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextInputEditText cardNumberEditText, @NonNull TextInputLayout cardNumberInput,
      @NonNull Button doneButton, @NonNull Guideline contentEndGuideline,
      @NonNull Guideline contentStartGuideline, @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.cardImage = cardImage;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberInput = cardNumberInput;
    this.doneButton = doneButton;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = BenefitCardIds.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = BenefitCardIds.cardNumberEditText;
      TextInputEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      // The edit text is resolved before its surrounding input layout, so a layout missing both
      // reports cardNumberEditText.
      id = BenefitCardIds.cardNumberInput;
      TextInputLayout cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = BenefitCardIds.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so the layout must give both of them these
      // ids.
      id = BenefitCardIds.guidelineContentEnd;
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = BenefitCardIds.guidelineContentStart;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = BenefitCardIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is reached only after all seven lookups succeed, so a root of
      // another type with every child present throws ClassCastException instead of the
      // missing-view error.
      return new CardNumberBinding((CoordinatorLayout) rootView, cardImage, cardNumberEditText,
          cardNumberInput, doneButton, contentEndGuideline, contentStartGuideline, toolbar);
    }
    // For example, if cardImage, cardNumberEditText and cardNumberInput are found but doneButton
    // is not, id still holds BenefitCardIds.doneButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
