/*
 * Binds the delete-account screen, whose root is a ScrollView, to typed fields for the password
 * input, the delete button, the footer text and the progress indicator. Only bind is offered, so
 * the caller must inflate the layout and pass its root in. Lookups run in declaration order, and a
 * failed lookup stops the search at once.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordTextInputLayout;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private DeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordTextInputLayout,
      @NonNull Button deleteAccountButton, @NonNull TextView footerTextView,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordTextInputLayout = currentPasswordTextInputLayout;
    this.deleteAccountButton = deleteAccountButton;
    this.footerTextView = footerTextView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which ID failed.
    int id;
    missingId: {
      id = ViewIds.currentPasswordEditText;
      TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = ViewIds.currentPasswordTextInputLayout;
      TextInputLayout currentPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.deleteAccountButton;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = ViewIds.footerTextView;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this cast throws ClassCastException.
      return new DeleteAccountBinding((ScrollView) rootView, currentPasswordEditText,
          currentPasswordTextInputLayout, deleteAccountButton, footerTextView, progressIndicator);
    }
    // If currentPasswordEditText is absent, the first check breaks with id equal to
    // ViewIds.currentPasswordEditText, and none of the later views are searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
