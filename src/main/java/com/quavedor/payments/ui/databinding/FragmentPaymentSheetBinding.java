/*
 * Gives typed access to the fragment_payment_sheet views: the toolbar, the item's title,
 * description and price texts, and the confirm button. Callers either inflate the layout or pass
 * an existing root to bind. bind checks the five views in a fixed order and builds no binding if
 * any is missing.
 */
package com.quavedor.payments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.quavedor.payments.ui.R;

/**
 * Binding of the payment sheet: toolbar, the item with its description and price, and the confirm button.
 */
public final class FragmentPaymentSheetBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;
  public final TextView itemTitleText;
  public final TextView itemDescriptionText;
  public final TextView priceText;
  public final MaterialButton confirmButton;

  /**
   * Only bind constructs the binding, after null-checking each view, which is why every public
   * field is non-null.
   */
  private FragmentPaymentSheetBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView itemTitleText, TextView itemDescriptionText, TextView priceText, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.itemTitleText = itemTitleText;
    this.itemDescriptionText = itemDescriptionText;
    this.priceText = priceText;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params; attaching is done afterwards with
   * addView and needs a non-null parent.
   */
  public static FragmentPaymentSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentSheetBinding bind(View rootView) {
    int id;
    // A missing toolbar stops bind here, before the texts and button are searched.
    id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missing(rootView, id);
    }
    id = R.id.itemTitleText;
    TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
    if (itemTitleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.itemDescriptionText;
    TextView itemDescriptionText = ViewBindings.findChildViewById(rootView, id);
    if (itemDescriptionText == null) {
      throw missing(rootView, id);
    }
    id = R.id.priceText;
    TextView priceText = ViewBindings.findChildViewById(rootView, id);
    if (priceText == null) {
      throw missing(rootView, id);
    }
    id = R.id.confirmButton;
    MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      throw missing(rootView, id);
    }
    // The root is cast to LinearLayout; a layout whose root is another view type fails here.
    return new FragmentPaymentSheetBinding((LinearLayout) rootView, toolbar, itemTitleText, itemDescriptionText, priceText, confirmButton);
  }

  /**
   * Every check in bind uses this, so all failures share one message format naming the view's
   * resource.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
