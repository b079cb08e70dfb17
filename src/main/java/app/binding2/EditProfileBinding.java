/*
 * Binds the edit-profile form layout. inflate builds the view tree, and bind casts the root to a
 * CoordinatorLayout before looking up the progress button include and the scroll container. The
 * include is wrapped in its own nested binding. The resulting object holds these references in
 * final fields for the caller.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class EditProfileBinding implements ViewBinding {
  private final CoordinatorLayout rootLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final FabWithProgressBinding fabProgress;

  public final ScrollView formContainer;

  private EditProfileBinding(CoordinatorLayout rootLayout, CoordinatorLayout coordinatorLayout,
      FabWithProgressBinding fabProgress, ScrollView formContainer) {
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fabProgress = fabProgress;
    this.formContainer = formContainer;
  }

  public static EditProfileBinding bind(View view) {
    // The root view is also exposed as the coordinator layout
    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
    // viewId always holds the ID of the latest lookup, so if a lookup fails the exception below
    // names that view.
    int viewId = ViewIds.fabProgressDoneEditProfile;
    View viewfabProgress = ViewBindings.findChildViewById(view, viewId);
    if (viewfabProgress != null) {
      // The included layout is wrapped in its own nested binding before the next lookup runs.
      FabWithProgressBinding fabProgress = FabWithProgressBinding.bind(viewfabProgress);
      viewId = ViewIds.formContainer;
      ScrollView formContainer = ViewBindings.findChildViewById(view, viewId);
      if (formContainer != null) {
        return new EditProfileBinding(rootLayout, rootLayout, fabProgress, formContainer);
      }
    }
    // Reached only when a lookup returned null; the resource name of the failing ID makes the
    // exception message point at the missing view.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.fragment_edit_profile_form_container, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }
}
