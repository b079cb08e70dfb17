/*
 * Stores a Lazy CancelReservationPresenter in a CancelReservationButton's presenter field, so the
 * presenter is built only when first needed.
 */
package com.quavedor.feature.map.rental.views.reservation.cancel;

import dagger.MembersInjector;

import dagger.Lazy;

public final class CancelReservationButtonMembersInjector {
    public static void injectPresenter(CancelReservationButton button, Lazy<CancelReservationPresenter> presenter) {
        button.presenter = presenter;
    }
}
