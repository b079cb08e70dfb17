/*
 * Binds a LinearLayout-rooted layout holding one lock-state TextView. bind finds that text by id
 * among the root's descendants and throws, naming the id, when it is absent; otherwise it casts
 * the root and wraps both.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class LockStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockStateText;

  private LockStateBinding(@NonNull LinearLayout rootView, @NonNull TextView lockStateText) {
    this.rootView = rootView;
    this.lockStateText = lockStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    missingId: {
      id = ViewIds.lockStateText;
      TextView lockStateText = ViewBindings.findChildViewById(rootView, id);
      if (lockStateText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, so the root
      // kind is fixed by this binding as well as the child id.
      return new LockStateBinding((LinearLayout) rootView, lockStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
