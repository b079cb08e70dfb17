/*
 * Binds a LinearLayout-rooted layout with a RecyclerView and a MaterialToolbar. bind finds both by
 * id, throws through missing when one is absent, and otherwise wraps them with the cast root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.di.ViewIds;

/**
 * View binding for the fleets list layout.
 */
public final class FleetsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView fleetsRecycler;

  /**
   * Looked up by ViewIds.toolbar, the same id HubDetailsBottomSheetBinding uses; this works
   * because each binding searches only under its own root.
   */
  public final MaterialToolbar toolbar;

  private FleetsListBinding(LinearLayout rootView, RecyclerView fleetsRecycler,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fleetsRecycler = fleetsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FleetsListBinding bind(@NonNull View rootView) {
    int id = ViewIds.fleetsRecycler;
    RecyclerView fleetsRecycler = ViewBindings.findChildViewById(rootView, id);
    if (fleetsRecycler == null) return missing(rootView, id);

    id = ViewIds.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) return missing(rootView, id);

    return new FleetsListBinding((LinearLayout) rootView, fleetsRecycler, toolbar);
  }

  /**
   * Never returns normally; the return type lets bind use return missing(...).
   */
  private static FleetsListBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
