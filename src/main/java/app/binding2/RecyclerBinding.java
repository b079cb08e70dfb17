/*
 * Wraps a LinearLayout root and its single RecyclerView child, found by id below the view passed
 * to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View view) {
    // A missing recyclerView id throws with its resource name; a root that isn't a LinearLayout
    // throws ClassCastException at the cast, which runs only after the child was found.
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, ViewIds.recyclerView);
    int id = ViewIds.recyclerView;
    if (recyclerView != null) {
      return new RecyclerBinding((LinearLayout) view, recyclerView);
    }
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
