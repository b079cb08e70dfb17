/*
 * Binds a LinearLayout root that holds two text views, a label and a secondary line. bind uses the
 * same labeled-block lookup as the other bindings and throws with the resource name of the first
 * absent view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class DocumentUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentLabel;

  @NonNull
  public final TextView documentSecondaryText;

  private DocumentUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView documentLabel, @NonNull TextView documentSecondaryText) {
    this.rootView = rootView;
    this.documentLabel = documentLabel;
    this.documentSecondaryText = documentSecondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUpdateBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The field names drop the update prefix of their ids: documentLabel comes from
      // updateDocumentLabel, and documentSecondaryText comes from updateDocumentSecondaryText.
      id = ViewIds.updateDocumentLabel;
      TextView documentLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentLabel == null) {
        break missingId;
      }

      id = ViewIds.updateDocumentSecondaryText;
      TextView documentSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (documentSecondaryText == null) {
        break missingId;
      }

      // The root cast runs only after both lookups pass, so a missing child is reported before a
      // root of the wrong type raises ClassCastException.
      return new DocumentUpdateBinding((LinearLayout) rootView, documentLabel,
          documentSecondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
