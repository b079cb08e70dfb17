/*
 * Wraps the views of the fragment_payment_update layout so callers reach them as typed fields
 * instead of by id. Instances come only from bind, called directly or by an inflate method. bind
 * checks every required view first, so a built binding never holds a null field.
 */
package com.quavedor.payments.stripe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavedor.payments.stripe.R;
import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName;

/**
 * Binding of the card update screen: the card entry, its progress indicator and the done button.
 */
public final class FragmentPaymentUpdateBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final CardMultilineViewWithName cardInputWidget;
  public final CircularProgressIndicator progressIndicator;
  public final MaterialButton doneButton;

  private FragmentPaymentUpdateBinding(LinearLayout rootView, CardMultilineViewWithName cardInputWidget, CircularProgressIndicator progressIndicator, MaterialButton doneButton) {
    this.rootView = rootView;
    this.cardInputWidget = cardInputWidget;
    this.progressIndicator = progressIndicator;
    this.doneButton = doneButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentUpdateBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout_ attributes against, so
    // those attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the root's layout_ attributes are resolved
   * from the parent, then adds the root by hand when asked; attachToParent with a null parent
   * throws at addView.
   */
  public static FragmentPaymentUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentUpdateBinding bind(View rootView) {
    int id;
    id = R.id.cardInputWidget;
    // The view's type is taken from the variable, so a view with this id but another class fails
    // here with a ClassCastException.
    CardMultilineViewWithName cardInputWidget = ViewBindings.findChildViewById(rootView, id);
    if (cardInputWidget == null) {
      throw missing(rootView, id);
    }
    id = R.id.progressIndicator;
    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
    if (progressIndicator == null) {
      throw missing(rootView, id);
    }
    id = R.id.doneButton;
    MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
    if (doneButton == null) {
      throw missing(rootView, id);
    }
    return new FragmentPaymentUpdateBinding((LinearLayout) rootView, cardInputWidget, progressIndicator, doneButton);
  }

  /**
   * Returns the exception for bind to throw; the message holds the full resource name from
   * getResourceName, in the form package:id/doneButton.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
