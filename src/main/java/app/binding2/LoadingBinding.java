/*
 * Binds a loading overlay whose RelativeLayout root holds a loading indicator and a text label.
 * The class offers only bind, so callers supply a view that is already inflated. bind fails with a
 * NullPointerException naming the first missing child.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.PickebikePinLoadingIndicator;
import app.di.ViewIds;

public final class LoadingBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final PickebikePinLoadingIndicator loadingProgressbar;

  public final RelativeLayout loadingLayout;

  public final TextView loadingText;

  private LoadingBinding(RelativeLayout rootLayout,
      PickebikePinLoadingIndicator loadingProgressbar, RelativeLayout loadingLayout,
      TextView loadingText) {
    this.rootLayout = rootLayout;
    this.loadingProgressbar = loadingProgressbar;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  public static LoadingBinding bind(View view) {
    int viewId = ViewIds.loadingProgressbar;
    // The indicator is looked up before the root is cast, so a missing indicator is reported even
    // when the root is not a RelativeLayout.
    PickebikePinLoadingIndicator loadingProgressbar = ViewBindings.findChildViewById(view, viewId);
    if (loadingProgressbar != null) {
      // The root view is also exposed as the loading layout
      RelativeLayout rootLayout = (RelativeLayout) view;
      viewId = ViewIds.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(view, viewId);
      if (loadingText != null) {
        return new LoadingBinding(rootLayout, loadingProgressbar, rootLayout, loadingText);
      }
    }
    // viewId still holds whichever of the two IDs failed, so the message names that view.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
