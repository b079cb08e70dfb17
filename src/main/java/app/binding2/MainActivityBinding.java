/*
 * Wraps the main activity layout: inflate builds the view tree from LayoutIds.activity_main and
 * hands it to bind, which casts the root to DrawerLayout, finds the one required child and wraps
 * that child in a SideMenuBinding. A missing child ends in a NullPointerException that names its
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class MainActivityBinding implements ViewBinding {
  private final DrawerLayout rootDrawer;

  /**
   * Holds the same DrawerLayout as rootDrawer, because bind passes rootView for both.
   */
  public final DrawerLayout drawerLayout;

  public final SideMenuBinding content;

  private MainActivityBinding(DrawerLayout rootDrawer, DrawerLayout drawerLayout,
      SideMenuBinding content) {
    this.rootDrawer = rootDrawer;
    this.drawerLayout = drawerLayout;
    this.content = content;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootDrawer;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout params, then adds the
   * view itself when asked; parent must be non-null whenever attachToParent is true, since addView
   * is called on it.
   */
  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id = ViewIds.drawerMainActivity;
    View content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    SideMenuBinding contentBinding = SideMenuBinding.bind(content);

    return new MainActivityBinding((DrawerLayout) rootView, drawerLayout, contentBinding);
  }
}
