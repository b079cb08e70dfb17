/*
 * Wraps a customer-service chat item whose root is a LinearLayout, exposing that root twice
 * (through getRoot and as container) plus one text view. The constructor is private, so bind is
 * the only way in.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class ChatCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView chatWithCustomerServiceText;

  private ChatCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView chatWithCustomerServiceText) {
    this.rootView = rootView;
    this.container = container;
    this.chatWithCustomerServiceText = chatWithCustomerServiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCustomerServiceBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so that when a lookup returns null and the block is
    // left, the code after it can name that resource.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;
      id = ViewIds.chatWithCustomerServiceText;
      TextView chatWithCustomerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (chatWithCustomerServiceText == null) {
        break missingId;
      }

      return new ChatCustomerServiceBinding((LinearLayout) rootView, container,
          chatWithCustomerServiceText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Reaching
    // this line means chatWithCustomerServiceText was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
