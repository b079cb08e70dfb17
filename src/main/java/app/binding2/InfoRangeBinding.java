/*
 * Binds a LinearLayout-rooted row holding an info icon and a range TextView. bind finds the icon
 * and then the text by id, casts the root to LinearLayout, and returns a binding only when both
 * children exist; otherwise it throws.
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

public final class InfoRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView rangeText;

  private InfoRangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // The icon is looked up first, so when both children are absent the error reports the icon's
    // id.
    missingId: {
      id = ViewIds.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ViewIds.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even after
      // both children have been found.
      return new InfoRangeBinding((LinearLayout) rootView, infoIcon, rangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
