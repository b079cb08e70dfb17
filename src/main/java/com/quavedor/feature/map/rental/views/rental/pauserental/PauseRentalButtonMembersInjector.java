/*
 * Stores a Lazy PauseRentalAction in a PauseRentalButton's presenter field, which delays building
 * the action until first use.
 */
package com.quavedor.feature.map.rental.views.rental.pauserental;

import dagger.MembersInjector;

import dagger.Lazy;

public final class PauseRentalButtonMembersInjector {
    public static void injectPresenter(PauseRentalButton button, Lazy<PauseRentalAction> presenter) {
        button.presenter = presenter;
    }
}
