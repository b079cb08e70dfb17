/*
 * Gives typed access to the title and subtitle text views of an empty-state layout that is
 * inflated directly into a caller's parent. inflate attaches the layout's views to the parent and
 * hands the parent to bind, so the parent becomes the binding's root. bind can also be called on
 * any view tree already holding both text views.
 */
package app.ui.sixdigit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EmptyMessageBinding(@NonNull View rootView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.root = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With two arguments and a non-null parent the inflater attaches the new views to that parent,
    // which is why the parent rather than an inflated root is bound.
    inflater.inflate(LayoutIds.empty_message_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The subtitle is looked up before the title, so when both are absent the exception names
      // the subtitle id.
      id = ViewIds.emptyMessageSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.emptyMessageTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EmptyMessageBinding(rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
