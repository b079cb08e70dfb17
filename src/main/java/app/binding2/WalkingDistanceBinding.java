/*
 * Binds a small LinearLayout-rooted layout holding two text views, one for a walking distance and
 * one for its time. bind looks up both IDs, distance first, and returns the binding or throws
 * naming the first absent one.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class WalkingDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView walkingDistanceText;

  @NonNull
  public final TextView walkingDistanceTimeText;

  private WalkingDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView walkingDistanceText, @NonNull TextView walkingDistanceTimeText) {
    this.rootView = rootView;
    this.walkingDistanceText = walkingDistanceText;
    this.walkingDistanceTimeText = walkingDistanceTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkingDistanceBinding bind(@NonNull View rootView) {
    int id;
    // Both fields are TextViews; each is tied to its own ID, so swapping the lookups would
    // silently swap which text each field shows.
    missingId: {
      id = ViewIds.walkingDistanceText;
      TextView walkingDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistanceText == null) {
        break missingId;
      }

      id = ViewIds.walkingDistanceTimeText;
      TextView walkingDistanceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistanceTimeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WalkingDistanceBinding((LinearLayout) rootView, walkingDistanceText,
          walkingDistanceTimeText);
    }
    // If walkingDistanceText is absent, the time text is never looked up, and the message names
    // only the distance ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
