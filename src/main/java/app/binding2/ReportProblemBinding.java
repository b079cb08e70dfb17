/*
 * Binds the report-problem layout, rooted in a NestedScrollView, to typed fields. The fields are a
 * description input pair, two RecyclerViews and an info text. bind is the only factory: it
 * resolves the five IDs in declaration order and returns a binding when all exist. When one is
 * absent it throws with that ID's resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ReportProblemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  /**
   * This RecyclerView and the problem-tags one share a type but have separate IDs, so each field
   * is wired to its own view and the two cannot be mixed up.
   */
  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final RecyclerView problemTagsRecyclerView;

  @NonNull
  public final TextView reportProblemInfoText;

  private ReportProblemBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText descriptionEditText,
      @NonNull TextInputLayout descriptionTextInputLayout,
      @NonNull RecyclerView photosRecyclerView,
      @NonNull RecyclerView problemTagsRecyclerView, @NonNull TextView reportProblemInfoText) {
    this.rootView = rootView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.photosRecyclerView = photosRecyclerView;
    this.problemTagsRecyclerView = problemTagsRecyclerView;
    this.reportProblemInfoText = reportProblemInfoText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportProblemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = ViewIds.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextInputLayout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.problemTagsRecyclerView;
      RecyclerView problemTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (problemTagsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.reportProblemInfoText;
      TextView reportProblemInfoText = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemInfoText == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; a plain ScrollView or any other root
      // type throws ClassCastException here.
      return new ReportProblemBinding((NestedScrollView) rootView, descriptionEditText,
          descriptionTextInputLayout, photosRecyclerView, problemTagsRecyclerView,
          reportProblemInfoText);
    }
    // Example: if photosRecyclerView is absent, the two description views have already been found,
    // but the break leaves id at ViewIds.photosRecyclerView and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
