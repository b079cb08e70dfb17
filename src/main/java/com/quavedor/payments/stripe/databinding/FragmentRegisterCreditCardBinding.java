/*
 * Gives typed access to the fragment_register_credit_card views, including the included next-step
 * button through its own binding. bind looks the views up in a fixed order and throws on the first
 * one that is missing, so every public field of a built binding is non-null. The inflate methods
 * only produce the root and then call bind.
 */
package com.quavedor.payments.stripe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.FabWithProgressBinding;
import com.google.android.material.card.MaterialCardView;
import com.quavedor.payments.stripe.R;
import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName;

/**
 * Binding of the registration card step: optional info card, card entry and the next-step button.
 */
public final class FragmentRegisterCreditCardBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Required by bind even though the card is optional on screen; whether it shows is left to
   * whoever holds the binding.
   */
  public final MaterialCardView additionalInfoCard;
  public final TextView additionalInfoText;
  public final CardMultilineViewWithName cardInputWidget;
  public final FabWithProgressBinding nextStepFab;

  private FragmentRegisterCreditCardBinding(LinearLayout rootView, MaterialCardView additionalInfoCard, TextView additionalInfoText, CardMultilineViewWithName cardInputWidget, FabWithProgressBinding nextStepFab) {
    this.rootView = rootView;
    this.additionalInfoCard = additionalInfoCard;
    this.additionalInfoText = additionalInfoText;
    this.cardInputWidget = cardInputWidget;
    this.nextStepFab = nextStepFab;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRegisterCreditCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching and then calling addView gives the same tree as letting the
   * inflater attach, while the root still takes its layout params from the parent.
   */
  public static FragmentRegisterCreditCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegisterCreditCardBinding bind(View rootView) {
    int id;
    id = R.id.additionalInfoCard;
    MaterialCardView additionalInfoCard = ViewBindings.findChildViewById(rootView, id);
    if (additionalInfoCard == null) {
      throw missing(rootView, id);
    }
    id = R.id.additionalInfoText;
    TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
    if (additionalInfoText == null) {
      throw missing(rootView, id);
    }
    id = R.id.cardInputWidget;
    CardMultilineViewWithName cardInputWidget = ViewBindings.findChildViewById(rootView, id);
    if (cardInputWidget == null) {
      throw missing(rootView, id);
    }
    id = R.id.nextStepFab;
    // The include's id finds the included layout's root, kept as a plain View because its contents
    // are bound by FabWithProgressBinding next.
    View nextStepFabView = ViewBindings.findChildViewById(rootView, id);
    if (nextStepFabView == null) {
      throw missing(rootView, id);
    }
    // Runs only after the include was found, so the included binding is never given null.
    FabWithProgressBinding nextStepFab = FabWithProgressBinding.bind(nextStepFabView);
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentRegisterCreditCardBinding((LinearLayout) rootView, additionalInfoCard, additionalInfoText, cardInputWidget, nextStepFab);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
