/*
 * Holds three static setters for a DirectCheckInButton. Each writes a separate field, so they can
 * run in any order. The presenter arrives wrapped in Lazy and is built on first use. The selection
 * provider and the StartRentalUserInputCollector, a type from the start-rental package, are
 * assigned directly.
 */
package com.quavedor.feature.map.rental.views.reservation.directcheckin;

import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalUserInputCollector;

import dagger.MembersInjector;

import dagger.Lazy;

public final class DirectCheckInButtonMembersInjector {
    /**
     * Despite its name, stores a CurrentSelectionSystemProvider rather than any label.
     */
    public static void injectLabel(DirectCheckInButton button, CurrentSelectionSystemProvider currentSelectionSystemProvider) {
        button.currentSelectionSystemProvider = currentSelectionSystemProvider;
    }

    public static void injectPresenter(DirectCheckInButton button, Lazy<DirectCheckInPresenter> presenter) {
        button.presenter = presenter;
    }

    /**
     * Reuses the start-rental input collector type, so direct check-in and the start-rental button
     * share its input handling.
     */
    public static void injectListener(DirectCheckInButton button, StartRentalUserInputCollector startRentalUserInputCollector) {
        button.startRentalUserInputCollector = startRentalUserInputCollector;
    }
}
