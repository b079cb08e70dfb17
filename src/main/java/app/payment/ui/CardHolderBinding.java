/*
 * Binds a cardholder name input, its text input layout and a card entry widget, taking the ids
 * from the payment resource classes. bind works like the other bindings, checking each id in turn
 * and throwing with the name of the first missing one. inflate adds the layout's content to a
 * given parent and then binds that parent. The root kept here is therefore that parent, typed only
 * as View.
 */
package app.payment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

import app.payments.resources.PaymentLayoutIds;
import app.payments.resources.PaymentIds;

public final class CardHolderBinding implements ViewBinding {
  /**
   * Typed as View because, through inflate, the root is whatever parent the caller supplied.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextInputEditText cardHolderNameInput;

  @NonNull
  public final TextInputLayout cardHolderNameLayout;

  @NonNull
  public final CardMultilineWidget cardWidget;

  private CardHolderBinding(@NonNull View rootView, @NonNull TextInputEditText cardHolderNameInput,
      @NonNull TextInputLayout cardHolderNameLayout, @NonNull CardMultilineWidget cardWidget) {
    this.root = rootView;
    this.cardHolderNameInput = cardHolderNameInput;
    this.cardHolderNameLayout = cardHolderNameLayout;
    this.cardWidget = cardWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Unlike the other bindings it does not cast rootView, so any view type is accepted as the root.
   */
  @NonNull
  public static CardHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = PaymentIds.cardHolderNameEditText;
      TextInputEditText cardHolderNameInput = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameInput == null) {
        break missingId;
      }

      id = PaymentIds.cardholderNameLayout;
      TextInputLayout cardHolderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameLayout == null) {
        break missingId;
      }

      id = PaymentIds.stripeCardInputWidget;
      CardMultilineWidget cardWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardWidget == null) {
        break missingId;
      }

      return new CardHolderBinding(rootView, cardHolderNameInput, cardHolderNameLayout, cardWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires a parent: the layout is attached to it, and the parent is then searched for the three
   * ids.
   */
  @NonNull
  public static CardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails with a message naming the
    // argument before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the following
    // bind can find the children under parent.
    inflater.inflate(PaymentLayoutIds.card_with_cardholder_multiline_widget, parent);
    return bind(parent);
  }
}
