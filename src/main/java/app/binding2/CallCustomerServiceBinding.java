/*
 * Wraps the views of one customer-service call item so callers reach them as typed fields instead
 * of repeated lookups. inflate builds the item from its layout and hands the new root to bind.
 * bind finds each required child by id and throws a NullPointerException naming the first one
 * absent. The constructor is private, so bind is the only way to get an instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class CallCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView callCustomerServiceText;

  @NonNull
  public final TextView customerServiceNumberText;

  private CallCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView callCustomerServiceText,
      @NonNull TextView customerServiceNumberText) {
    this.rootView = rootView;
    this.container = container;
    this.callCustomerServiceText = callCustomerServiceText;
    this.customerServiceNumberText = customerServiceNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use parent's layout
    // parameters without adding the view. The add happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_call_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCustomerServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-id message.
      LinearLayout container = (LinearLayout) rootView;
      id = ViewIds.callCustomerServiceText;
      TextView callCustomerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (callCustomerServiceText == null) {
        break missingId;
      }

      id = ViewIds.customerServiceNumberText;
      TextView customerServiceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceNumberText == null) {
        break missingId;
      }

      return new CallCustomerServiceBinding((LinearLayout) rootView, container,
          callCustomerServiceText, customerServiceNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
