/*
 * Holds three static setters for a StartRentalButton, each writing its own field. injectLabel
 * stores an ActiveReservationSystemProvider. injectPresenter stores a Lazy StartRentalPresenter
 * that is built on first use. injectListener stores the StartRentalUserInputCollector.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental;

import dagger.MembersInjector;

import dagger.Lazy;

public final class StartRentalButtonMembersInjector {
    public static void injectLabel(StartRentalButton button, ActiveReservationSystemProvider activeReservationSystemProvider) {
        button.activeReservationSystemProvider = activeReservationSystemProvider;
    }

    public static void injectPresenter(StartRentalButton button, Lazy<StartRentalPresenter> presenter) {
        button.presenter = presenter;
    }

    public static void injectListener(StartRentalButton button, StartRentalUserInputCollector startRentalUserInputCollector) {
        button.startRentalUserInputCollector = startRentalUserInputCollector;
    }
}
