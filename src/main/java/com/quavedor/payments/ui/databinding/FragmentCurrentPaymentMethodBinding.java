/*
 * Gives typed access to the fragment_current_payment_method views: a container for when there is
 * no method, a container with the method's image, id and subtitle, and a warning text. All six
 * must be in the layout at the same time. bind fails on the first one absent, and a binding exists
 * only once all were found. Which container or warning is visible is not set here.
 */
package com.quavedor.payments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavedor.payments.ui.R;

/**
 * Binding of the current payment method: the empty state, the method preview and the invalid-method warning.
 */
public final class FragmentCurrentPaymentMethodBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Both containers are always bound together; showing one and hiding the other is up to the
   * caller.
   */
  public final LinearLayout paymentMethodNullContainer;
  public final LinearLayout paymentMethodPreviewContainer;
  public final ImageView paymentMethodPreviewImage;
  /**
   * Holds the text view labelled paymentMethodId, not an id value.
   */
  public final TextView paymentMethodId;
  public final TextView paymentMethodSubtitle;
  public final TextView invalidPaymentMethodWarningText;

  private FragmentCurrentPaymentMethodBinding(LinearLayout rootView, LinearLayout paymentMethodNullContainer, LinearLayout paymentMethodPreviewContainer, ImageView paymentMethodPreviewImage, TextView paymentMethodId, TextView paymentMethodSubtitle, TextView invalidPaymentMethodWarningText) {
    this.rootView = rootView;
    this.paymentMethodNullContainer = paymentMethodNullContainer;
    this.paymentMethodPreviewContainer = paymentMethodPreviewContainer;
    this.paymentMethodPreviewImage = paymentMethodPreviewImage;
    this.paymentMethodId = paymentMethodId;
    this.paymentMethodSubtitle = paymentMethodSubtitle;
    this.invalidPaymentMethodWarningText = invalidPaymentMethodWarningText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; use the other overload with a parent
   * when the root's layout_ attributes must apply.
   */
  public static FragmentCurrentPaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCurrentPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_current_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when one fails, id still names that view and the
   * exception reports it; views after it are never searched.
   */
  public static FragmentCurrentPaymentMethodBinding bind(View rootView) {
    int id;
    id = R.id.paymentMethodNullContainer;
    LinearLayout paymentMethodNullContainer = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodNullContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.paymentMethodPreviewContainer;
    LinearLayout paymentMethodPreviewContainer = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodPreviewContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.paymentMethodPreviewImage;
    ImageView paymentMethodPreviewImage = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodPreviewImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.paymentMethodId;
    TextView paymentMethodId = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodId == null) {
      throw missing(rootView, id);
    }
    id = R.id.paymentMethodSubtitle;
    TextView paymentMethodSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (paymentMethodSubtitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.invalidPaymentMethodWarningText;
    TextView invalidPaymentMethodWarningText = ViewBindings.findChildViewById(rootView, id);
    if (invalidPaymentMethodWarningText == null) {
      throw missing(rootView, id);
    }
    // Reached only when all six lookups succeeded; the root must be a LinearLayout or this cast
    // throws.
    return new FragmentCurrentPaymentMethodBinding((LinearLayout) rootView, paymentMethodNullContainer, paymentMethodPreviewContainer, paymentMethodPreviewImage, paymentMethodId, paymentMethodSubtitle, invalidPaymentMethodWarningText);
  }

  /**
   * getResourceName turns the integer id into a readable name for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
