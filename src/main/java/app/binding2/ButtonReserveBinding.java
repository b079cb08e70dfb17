/*
 * Binds a reserve button together with its circular progress indicator. The inflate method
 * inflates the layout directly into a required parent and then binds that parent, so the parent
 * becomes the binding's root. bind, given any root view, looks up the button and then the
 * indicator, failing on the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ButtonReserveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button reserveButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private ButtonReserveBinding(@NonNull View rootView, @NonNull Button reserveButton,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.reserveButton = reserveButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonReserveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because the layout is inflated into the parent and then bound from it, so
    // there is no fallback root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to the
    // parent, which is why bind is then run on the parent rather than on the inflate result.
    inflater.inflate(LayoutIds.button_reserve, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonReserveBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    missingId: {
      id = ViewIds.reserveInternalButton;
      Button reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = ViewIds.reservePreActionProgressBar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any view type holding both children
      // can serve as root.
      return new ButtonReserveBinding(rootView, reserveButton, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
