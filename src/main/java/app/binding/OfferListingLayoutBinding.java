/*
 * Binds four views of an offer listing layout that is inflated straight into a parent, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's views to
 * parent and then calls bind on parent. bind finds the fallback group, fallback title, remote
 * image and title by id in that order and throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.remoteimageview.RemoteImageView;

import app.di.offers.LayoutIds;
import app.di.offers.ViewIds;

public final class OfferListingLayoutBinding implements ViewBinding {
    /**
     * Typed only as View, because the root is whatever parent the layout was inflated into, so
     * bind applies no cast to it.
     */
    private final View rootView;

    public final Group fallbackContentGroup;
    public final TextView fallbackTitleText;
    public final RemoteImageView offerRemoteImage;
    public final TextView titleText;

    private OfferListingLayoutBinding(
            View rootView,
            Group fallbackContentGroup,
            TextView fallbackTitleText,
            RemoteImageView offerRemoteImage,
            TextView titleText) {
        this.rootView  = rootView;
        this.fallbackContentGroup  = fallbackContentGroup;
        this.fallbackTitleText  = fallbackTitleText;
        this.offerRemoteImage  = offerRemoteImage;
        this.titleText  = titleText;
    }

    /**
     * Unlike a root that is cast, view here may be of any type; only a missing child, or a child
     * of the wrong class, makes bind fail.
     */
    @NonNull
    public static OfferListingLayoutBinding bind(@NonNull View view) {
        // Holds the id of the view currently looked up, reported if it is missing.
        @IdRes int id;
        missingId: {
            id = ViewIds.fallbackContentGroup;
            Group fallbackContentGroupLocal = (Group) ViewBindings.findChildViewById(view, id);
            if (fallbackContentGroupLocal == null) {
                break missingId;
            }
            id = ViewIds.fallbackTitleText;
            TextView fallbackTitleTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (fallbackTitleTextLocal == null) {
                break missingId;
            }
            id = ViewIds.offerRemoteImage;
            RemoteImageView offerRemoteImageLocal = (RemoteImageView) ViewBindings.findChildViewById(view, id);
            if (offerRemoteImageLocal == null) {
                break missingId;
            }
            id = ViewIds.titleText;
            TextView titleTextLocal = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleTextLocal == null) {
                break missingId;
            }
            return new OfferListingLayoutBinding(
                    view, fallbackContentGroupLocal, fallbackTitleTextLocal, offerRemoteImageLocal,
                    titleTextLocal);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent is required, since the binding's root is parent itself and there is no attach flag.
     */
    @NonNull
    public static OfferListingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Checked up front. With null, the two-argument inflate would return an unattached view
        // that is thrown away, and bind would then be called on null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the new views to parent;
        // the returned view is not used.
        inflater.inflate(LayoutIds.item_offer_listing_layout, parent);
        // bind searches parent, which now holds the newly added views, and parent becomes the
        // root.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
