/*
 * Gives typed, null-checked references to the views of the access-settings layout: a section
 * title, two label and status text pairs, and two ConstraintLayout Groups. bind resolves each id
 * below a given view and throws naming the first missing one. inflate adds the layout's views
 * directly into a caller's parent and binds that parent, so the parent is what getRoot returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

public final class AllowAccessSettingsBinding implements ViewBinding {
  /**
   * Whatever view bind received; for a binding made by inflate it is the caller's parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView allowToAccessSectionTitle;

  @NonNull
  public final TextView locationLayout;

  @NonNull
  public final TextView locationLayoutStatus;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references; bind treats it
   * as a required child like any other.
   */
  @NonNull
  public final Group locations;

  @NonNull
  public final Group notifications;

  @NonNull
  public final TextView notificationsLayout;

  @NonNull
  public final TextView notificationsLayoutStatus;

  private AllowAccessSettingsBinding(@NonNull View view,
      @NonNull TextView allowToAccessSectionTitle, @NonNull TextView locationLayout,
      @NonNull TextView locationLayoutStatus, @NonNull Group locations,
      @NonNull Group notifications, @NonNull TextView notificationsLayout,
      @NonNull TextView notificationsLayoutStatus) {
    this.rootView = view;
    this.allowToAccessSectionTitle = allowToAccessSectionTitle;
    this.locationLayout = locationLayout;
    this.locationLayoutStatus = locationLayoutStatus;
    this.locations = locations;
    this.notifications = notifications;
    this.notificationsLayout = notificationsLayout;
    this.notificationsLayoutStatus = notificationsLayoutStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static AllowAccessSettingsBinding bind(@NonNull View view) {
    TextView allowToAccessSectionTitle = ViewBindings.findChildViewById(view, ViewIds.allowToAccessSectionTitle);
    int id = ViewIds.allowToAccessSectionTitle;
    if (allowToAccessSectionTitle != null) {
      TextView locationLayout = ViewBindings.findChildViewById(view, ViewIds.locationLayout);
      id = ViewIds.locationLayout;
      if (locationLayout != null) {
        TextView locationLayoutStatus = ViewBindings.findChildViewById(view, ViewIds.locationLayoutStatus);
        id = ViewIds.locationLayoutStatus;
        if (locationLayoutStatus != null) {
          Group locations = ViewBindings.findChildViewById(view, ViewIds.locations);
          id = ViewIds.locations;
          if (locations != null) {
            Group notifications = ViewBindings.findChildViewById(view, ViewIds.notifications);
            id = ViewIds.notifications;
            if (notifications != null) {
              TextView notificationsLayout = ViewBindings.findChildViewById(view, ViewIds.notificationsLayout);
              id = ViewIds.notificationsLayout;
              if (notificationsLayout != null) {
                TextView notificationsLayoutStatus = ViewBindings.findChildViewById(view, ViewIds.notificationsLayoutStatus);
                id = ViewIds.notificationsLayoutStatus;
                if (notificationsLayoutStatus != null) {
                  return new AllowAccessSettingsBinding(view, allowToAccessSectionTitle,
                      locationLayout, locationLayoutStatus, locations, notifications,
                      notificationsLayout, notificationsLayoutStatus);
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup; the id's resource name makes the exception say which view
    // the layout lacks.
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AllowAccessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation on parent isn't enforced at runtime, so this check turns a null parent into
    // an immediate, named failure.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the views to parent, which is what
    // lets bind(parent) find them as its children.
    inflater.inflate(LayoutIds.allow_access_settings, parent);
    return AllowAccessSettingsBinding.bind(parent);
  }
}
