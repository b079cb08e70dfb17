/*
 * Builds the binding for a hub details sheet whose views are inflated into a caller-supplied
 * parent, so the binding's root is a plain View rather than a layout class. inflate adds the
 * layout's views to the parent and then calls bind on that same parent. bind looks up fifteen
 * descendants by id and throws through missing at the first absent one. bind never casts the root,
 * so any view containing all fifteen ids can be bound, unlike bindings that cast their root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.feature.map.rental.views.hubselected.HubInfoItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * View binding for the hub details bottom sheet layout. The layout is inflated
 * straight into its parent, which then serves as the root view.
 */
public final class HubDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent inflate received, and it may also hold views that
   * are not part of this layout.
   */
  private final View rootView;

  public final AppBarLayout appBar;

  public final BottomSheetDragHandleView dragHandle;

  public final TextView emptyHubState;

  public final LinearLayout headContainer;

  public final HubInfoItem hubInfoItem;

  public final TextView hubName;

  public final CircularProgressIndicator loadingVehiclesState;

  public final LinearLayout locationLayout;

  public final TextView locationText;

  public final RecyclerView recyclerView;

  public final LinearLayout scrollableContent;

  public final MaterialToolbar toolbar;

  public final LinearLayout walkingDistanceLayout;

  public final TextView walkingDistanceText;

  public final TextView walkingDistanceTimeText;

  private HubDetailsBottomSheetBinding(View rootView, AppBarLayout appBar,
      BottomSheetDragHandleView dragHandle, TextView emptyHubState, LinearLayout headContainer,
      HubInfoItem hubInfoItem, TextView hubName, CircularProgressIndicator loadingVehiclesState,
      LinearLayout locationLayout, TextView locationText, RecyclerView recyclerView,
      LinearLayout scrollableContent, MaterialToolbar toolbar, LinearLayout walkingDistanceLayout,
      TextView walkingDistanceText, TextView walkingDistanceTimeText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dragHandle = dragHandle;
    this.emptyHubState = emptyHubState;
    this.headContainer = headContainer;
    this.hubInfoItem = hubInfoItem;
    this.hubName = hubName;
    this.loadingVehiclesState = loadingVehiclesState;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.recyclerView = recyclerView;
    this.scrollableContent = scrollableContent;
    this.toolbar = toolbar;
    this.walkingDistanceLayout = walkingDistanceLayout;
    this.walkingDistanceText = walkingDistanceText;
    this.walkingDistanceTimeText = walkingDistanceTimeText;
  }

  /**
   * Returns the parent passed to inflate, not a view created by inflation, so callers that add or
   * remove this root act on the parent and everything else in it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView gets no cast and no type check; only the fifteen children are checked, searched in
   * the order written.
   */
  public static HubDetailsBottomSheetBinding bind(@NonNull View rootView) {
    int id = ViewIds.appBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) return missing(rootView, id);

    id = ViewIds.dragHandle;
    BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
    if (dragHandle == null) return missing(rootView, id);

    id = ViewIds.emptyHubState;
    TextView emptyHubState = ViewBindings.findChildViewById(rootView, id);
    if (emptyHubState == null) return missing(rootView, id);

    id = ViewIds.headContainer;
    LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
    if (headContainer == null) return missing(rootView, id);

    id = ViewIds.hubInfoItem;
    HubInfoItem hubInfoItem = ViewBindings.findChildViewById(rootView, id);
    if (hubInfoItem == null) return missing(rootView, id);

    id = ViewIds.hubName;
    TextView hubName = ViewBindings.findChildViewById(rootView, id);
    if (hubName == null) return missing(rootView, id);

    id = ViewIds.loadingVehiclesState;
    CircularProgressIndicator loadingVehiclesState = ViewBindings.findChildViewById(rootView, id);
    if (loadingVehiclesState == null) return missing(rootView, id);

    id = ViewIds.locationLayout;
    LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
    if (locationLayout == null) return missing(rootView, id);

    id = ViewIds.locationText;
    TextView locationText = ViewBindings.findChildViewById(rootView, id);
    if (locationText == null) return missing(rootView, id);

    id = ViewIds.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) return missing(rootView, id);

    id = ViewIds.scrollableContent;
    LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
    if (scrollableContent == null) return missing(rootView, id);

    id = ViewIds.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) return missing(rootView, id);

    id = ViewIds.walkingDistanceLayout;
    LinearLayout walkingDistanceLayout = ViewBindings.findChildViewById(rootView, id);
    if (walkingDistanceLayout == null) return missing(rootView, id);

    id = ViewIds.walkingDistanceText;
    TextView walkingDistanceText = ViewBindings.findChildViewById(rootView, id);
    if (walkingDistanceText == null) return missing(rootView, id);

    id = ViewIds.walkingDistanceTimeText;
    TextView walkingDistanceTimeText = ViewBindings.findChildViewById(rootView, id);
    if (walkingDistanceTimeText == null) return missing(rootView, id);

    return new HubDetailsBottomSheetBinding(rootView, appBar, dragHandle, emptyHubState,
        headContainer, hubInfoItem, hubName, loadingVehiclesState, locationLayout, locationText,
        recyclerView, scrollableContent, toolbar, walkingDistanceLayout, walkingDistanceText,
        walkingDistanceTimeText);
  }

  /**
   * The parent is required because the layout's views go straight into it and it becomes the
   * binding root. The explicit null check throws a NullPointerException naming parent even when
   * callers ignore the annotation.
   */
  @NonNull
  public static HubDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. If parent already holds a view with
    // one of the ids below, the lookups in bind may return that view instead of the new one.
    inflater.inflate(LayoutIds.hub_details_bottom_sheet, parent);
    return bind(parent);
  }

  /**
   * Always throws; the message names the missing resource via getResourceName.
   */
  private static HubDetailsBottomSheetBinding missing(View rootView, int id) {
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
