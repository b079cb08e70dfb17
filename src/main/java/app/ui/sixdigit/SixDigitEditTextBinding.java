/*
 * View binding for a six digit entry layout: it holds six BackspaceListenerEditText fields and an
 * error TextView found under one root view. inflate attaches the layout to a parent and binds
 * against that parent. bind looks up each child by id and either returns a binding with every
 * field non-null or throws, naming the first id it could not find.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.quavedor.common.view.BackspaceListenerEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SixDigitEditTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a view created
   * by the inflater.
   */
  private final View rootView;

  public final BackspaceListenerEditText digit1EditText;

  public final BackspaceListenerEditText digit2EditText;

  public final BackspaceListenerEditText digit3EditText;

  public final BackspaceListenerEditText digit4EditText;

  public final BackspaceListenerEditText digit5EditText;

  public final BackspaceListenerEditText digit6EditText;

  public final TextView errorText;

  private SixDigitEditTextBinding(View rootView,
      BackspaceListenerEditText digit1EditText,
      BackspaceListenerEditText digit2EditText,
      BackspaceListenerEditText digit3EditText,
      BackspaceListenerEditText digit4EditText,
      BackspaceListenerEditText digit5EditText,
      BackspaceListenerEditText digit6EditText, TextView errorText) {
    this.rootView = rootView;
    this.digit1EditText = digit1EditText;
    this.digit2EditText = digit2EditText;
    this.digit3EditText = digit3EditText;
    this.digit4EditText = digit4EditText;
    this.digit5EditText = digit5EditText;
    this.digit6EditText = digit6EditText;
    this.errorText = errorText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SixDigitEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached to it and it then serves
    // as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the lookups in
    // bind search under parent.
    inflater.inflate(LayoutIds.view_six_digit_edit_text, parent);
    return bind(parent);
  }

  public static SixDigitEditTextBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run digit1 through digit6 and then errorText, and only the first missing view is
    // reported. For example, if digits one to three exist but digit4 does not, id holds
    // ViewIds.digit4EditText when the block is left.
    missingId: {
      id = ViewIds.digit1EditText;
      BackspaceListenerEditText digit1EditText = ViewBindings.findChildViewById(rootView, id);
      if (digit1EditText == null) {
        break missingId;
      }

      id = ViewIds.digit2EditText;
      BackspaceListenerEditText digit2EditText = ViewBindings.findChildViewById(rootView, id);
      if (digit2EditText == null) {
        break missingId;
      }

      id = ViewIds.digit3EditText;
      BackspaceListenerEditText digit3EditText = ViewBindings.findChildViewById(rootView, id);
      if (digit3EditText == null) {
        break missingId;
      }

      id = ViewIds.digit4EditText;
      BackspaceListenerEditText digit4EditText = ViewBindings.findChildViewById(rootView, id);
      if (digit4EditText == null) {
        break missingId;
      }

      id = ViewIds.digit5EditText;
      BackspaceListenerEditText digit5EditText = ViewBindings.findChildViewById(rootView, id);
      if (digit5EditText == null) {
        break missingId;
      }

      id = ViewIds.digit6EditText;
      BackspaceListenerEditText digit6EditText = ViewBindings.findChildViewById(rootView, id);
      if (digit6EditText == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new SixDigitEditTextBinding(rootView, digit1EditText, digit2EditText, digit3EditText,
          digit4EditText, digit5EditText, digit6EditText, errorText);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // its own exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
