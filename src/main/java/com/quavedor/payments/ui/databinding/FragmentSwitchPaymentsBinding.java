/*
 * Gives typed access to the fragment_switch_payments views: an info text, the list that holds the
 * processor buttons, and a privacy text. bind checks all three and throws on the first one
 * missing. Filling the list and showing the texts is left to the caller.
 */
package com.quavedor.payments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavedor.payments.ui.R;

/**
 * Binding of the payment processor choice: optional info, the processor buttons and the optional privacy note.
 */
public final class FragmentSwitchPaymentsBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Despite the Optional suffix, bind throws when this view is absent, so the layout must always
   * contain it; only its visibility or text can vary.
   */
  public final TextView infoOptional;
  /**
   * A RecyclerView, so the buttons come from an adapter that the caller sets; the binding sets
   * none.
   */
  public final RecyclerView paymentMethodsButtonsPanel;
  public final TextView paymentMethodPrivacyInfoOptional;

  private FragmentSwitchPaymentsBinding(LinearLayout rootView, TextView infoOptional, RecyclerView paymentMethodsButtonsPanel, TextView paymentMethodPrivacyInfoOptional) {
    this.rootView = rootView;
    this.infoOptional = infoOptional;
    this.paymentMethodsButtonsPanel = paymentMethodsButtonsPanel;
    this.paymentMethodPrivacyInfoOptional = paymentMethodPrivacyInfoOptional;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSwitchPaymentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Resolves layout params against parent without attaching, then attaches by hand only when
   * asked.
   */
  public static FragmentSwitchPaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_switch_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSwitchPaymentsBinding bind(View rootView) {
    int id;
    id = R.id.infoOptional;
    TextView infoOptional = ViewBindings.findChildViewById(rootView, id);
    if (infoOptional == null) {
      throw missing(rootView, id);
    }
    id = R.id.paymentMethodsButtonsPanel;
    RecyclerView paymentMethodsButtonsPanel = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodsButtonsPanel == null) {
      throw missing(rootView, id);
    }
    id = R.id.paymentMethodPrivacyInfoOptional;
    TextView paymentMethodPrivacyInfoOptional = ViewBindings.findChildViewById(rootView, id);
    // Same rule as infoOptional: a missing privacy text aborts bind.
    if (paymentMethodPrivacyInfoOptional == null) {
      throw missing(rootView, id);
    }
    // Needs a LinearLayout root for this cast.
    return new FragmentSwitchPaymentsBinding((LinearLayout) rootView, infoOptional, paymentMethodsButtonsPanel, paymentMethodPrivacyInfoOptional);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
