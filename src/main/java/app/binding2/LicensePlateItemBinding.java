/*
 * Binds a LinearLayout-rooted item showing an icon and a text labelled licensePlateOrIdText. bind
 * resolves the icon and then the text by id, casts the root to LinearLayout, and only then
 * constructs the binding; an absent child ends in an exception instead.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class LicensePlateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView licensePlateOrIdText;

  private LicensePlateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView licensePlateOrIdText) {
    this.rootView = rootView;
    this.icon = icon;
    this.licensePlateOrIdText = licensePlateOrIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensePlateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // The icon is searched first among the root's descendants, so a layout lacking both children
    // is reported by the icon's id.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.licensePlateOrIdText;
      TextView licensePlateOrIdText = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateOrIdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new LicensePlateItemBinding((LinearLayout) rootView, icon, licensePlateOrIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
