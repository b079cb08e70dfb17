package app.di.offers;

import com.quavedor.offer.OffersActivity;

import fu.b_2;

/**
 * Injector contract for the offers activity, with a nested factory type.
 */
public interface OffersActivityMembersInjector extends b_2<OffersActivity> {

    interface Factory extends b_2.a_2<OffersActivity> {
    }
}
