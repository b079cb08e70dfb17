/*
 * Declares the Dagger Android injector type for OffersActivity, with a nested Factory that builds
 * it.
 */
package app.di.offers;

import com.quavedor.offer.OffersActivity;

import dagger.android.AndroidInjector;

public interface OffersActivityMembersInjector extends AndroidInjector<OffersActivity> {

    interface Factory extends AndroidInjector.Factory<OffersActivity> {
    }
}
