/*
 * Binds a ScrollView root that holds two ConstraintLayout panels, one named for finalizing in
 * progress and one for failure, along with a status text, an image, a circular progress indicator
 * and a message text. bind checks six ids in order and either builds the binding or throws
 * NullPointerException naming the first absent resource; the ScrollView cast comes last. The class
 * sets no visibility, so choosing which panel shows is left to the caller.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import app.di.ViewIds;

public final class FinalizeRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout finalizeFailPanel;

  @NonNull
  public final ConstraintLayout finalizingInProgressPanel;

  @NonNull
  public final TextView finalizingRegistrationText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  private FinalizeRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout finalizeFailPanel,
      @NonNull ConstraintLayout finalizingInProgressPanel,
      @NonNull TextView finalizingRegistrationText, @NonNull ImageView imageView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.finalizeFailPanel = finalizeFailPanel;
    this.finalizingInProgressPanel = finalizingInProgressPanel;
    this.finalizingRegistrationText = finalizingRegistrationText;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalizeRegistrationBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The failure panel is checked first, so when both panels are absent the error names
      // finalizeFailPanel.
      id = ViewIds.finalizeFailPanel;
      ConstraintLayout finalizeFailPanel = ViewBindings.findChildViewById(rootView, id);
      if (finalizeFailPanel == null) {
        break missingId;
      }

      id = ViewIds.finalizingInProgressPanel;
      ConstraintLayout finalizingInProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (finalizingInProgressPanel == null) {
        break missingId;
      }

      id = ViewIds.finalizingRegistrationText;
      TextView finalizingRegistrationText = ViewBindings.findChildViewById(rootView, id);
      if (finalizingRegistrationText == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // progressIndicator is bound from the materialProgressBar id. The id name, not the field
      // name, is what must exist under the root.
      id = ViewIds.materialProgressBar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // messageText comes from the textView3 id. As the last lookup, it is reported missing only
      // when the other five views were found.
      id = ViewIds.textView3;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FinalizeRegistrationBinding((ScrollView) rootView, finalizeFailPanel,
          finalizingInProgressPanel, finalizingRegistrationText, imageView, progressIndicator,
          messageText);
    }
    // For example, if the materialProgressBar view is absent, the first four lookups succeed and
    // the message names that resource rather than progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
