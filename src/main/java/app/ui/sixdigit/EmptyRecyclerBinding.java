/*
 * Binds an existing view tree whose root is a FrameLayout holding an empty-message view, a
 * recycler view and a swipe-to-refresh layout. There is no inflate here, so callers inflate the
 * layout themselves and pass its root to bind. bind finds the three children in a fixed order and
 * then wraps them with the root.
 */
package app.ui.sixdigit;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.ColoredSwipeRefreshLayout;
import com.quavedor.common.view.EmptyMessageView;

import app.resources.ViewIds;

public final class EmptyRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final EmptyMessageView emptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ColoredSwipeRefreshLayout swipeRefreshLayout;

  private EmptyRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyMessageView emptyMessage, @NonNull RecyclerView recyclerView,
      @NonNull ColoredSwipeRefreshLayout swipeRefreshLayout) {
    this.root = rootView;
    this.emptyMessage = emptyMessage;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.emptyMessage;
      EmptyMessageView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe refresh field is filled from the swipeToRefresh id, whose name differs from the
      // field's.
      id = ViewIds.swipeToRefresh;
      ColoredSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every child is found, so a root of another type
      // passes all lookups and then fails with ClassCastException rather than the missing-view
      // message.
      return new EmptyRecyclerBinding((FrameLayout) rootView, emptyMessage, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
