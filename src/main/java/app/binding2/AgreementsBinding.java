/*
 * Turns a CoordinatorLayout-rooted view tree into typed references to an agreements button, a
 * RecyclerView, a ScrollView and an included next-step fab. The static bind method is the only way
 * to get an instance. It looks up each child by id in a fixed order, wraps the fab view in a
 * NextStepFabBinding, and calls the private constructor only once every lookup has succeeded. All
 * fields are final, so a binding stays tied to the views found when bind ran.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import nextstep.NextStepFabBinding;

public final class AgreementsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button agreementsButton;

  @NonNull
  public final RecyclerView agreementsRecyclerView;

  @NonNull
  public final NextStepFabBinding nextStepFab;

  @NonNull
  public final ScrollView scrollView;

  private AgreementsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button agreementsButton,
      @NonNull RecyclerView agreementsRecyclerView, @NonNull NextStepFabBinding nextStepFab,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.agreementsButton = agreementsButton;
    this.agreementsRecyclerView = agreementsRecyclerView;
    this.nextStepFab = nextStepFab;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // Lookups run in the order below, so if several views are absent only the first is reported.
    // For example, with both the RecyclerView and the ScrollView missing, the message names the
    // RecyclerView id.
    missingId: {
      id = ViewIds.agreementsButton;
      Button agreementsButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementsButton == null) {
        break missingId;
      }

      id = ViewIds.agreementsRecyclerView;
      RecyclerView agreementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (agreementsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.nextStepFabRegisterTerms;
      View nextStepFab = ViewBindings.findChildViewById(rootView, id);
      if (nextStepFab == null) {
        break missingId;
      }
      NextStepFabBinding binding_nextStepFab = NextStepFabBinding.bind(nextStepFab);

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout.
      // findChildViewById searches only the root's descendants, so the root view itself never
      // satisfies any of the ids.
      return new AgreementsBinding((CoordinatorLayout) rootView, agreementsButton,
          agreementsRecyclerView, binding_nextStepFab, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
