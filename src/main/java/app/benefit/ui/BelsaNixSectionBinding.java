/*
 * Binds an inflated section layout, whose root must be a LinearLayout, to typed references for its
 * carousel RecyclerView, CircleIndicator2 and three TextViews. bind() looks up each child by id in
 * a fixed order and builds the binding only when all five are found. The first missing child stops
 * the search and is reported by resource name in a NullPointerException. There is no inflate
 * method, so callers pass in a view that is already inflated.
 */
package app.benefit.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import belsanix.R;

import me.relex.circleindicator.CircleIndicator2;

public final class BelsaNixSectionBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull private final LinearLayout root;
  @NonNull public final RecyclerView belsaNixCarousel;
  @NonNull public final CircleIndicator2 indicator;
  @NonNull public final TextView sectionTitle;
  @NonNull public final TextView subtitle;
  @NonNull public final TextView title;

  private BelsaNixSectionBinding(
      @NonNull final LinearLayout root,
      @NonNull final RecyclerView belsaNixCarousel,
      @NonNull final CircleIndicator2 indicator,
      @NonNull final TextView sectionTitle,
      @NonNull final TextView subtitle,
      @NonNull final TextView title
  ) {
    this.root = root;
    this.belsaNixCarousel = belsaNixCarousel;
    this.indicator = indicator;
    this.sectionTitle = sectionTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BelsaNixSectionBinding bind(@NonNull final View rootView) {
    // Each missing view breaks out with its id to report it.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed;
    // for example, if the indicator is absent the loop stops with id equal to R.id.indicator and
    // the subtitle and title are never searched.
    missingId: {
      id = R.id.belsaNixCarousel;
      final RecyclerView belsaNixCarousel = ViewBindings.findChildViewById(rootView, id);
      if (belsaNixCarousel == null) {
        break missingId;
      }

      id = R.id.indicator;
      final CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      final TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all five children were found.
      return new BelsaNixSectionBinding((LinearLayout) rootView, belsaNixCarousel,
          indicator, sectionTitle, subtitle, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
