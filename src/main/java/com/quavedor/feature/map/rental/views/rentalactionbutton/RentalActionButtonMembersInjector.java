/*
 * Holds two static setters for a generic RentalActionButton. The one named injectPresenter stores
 * a Lazy SlideDeckLauncher in onboardingCoordinator. The one named injectFormatter stores a
 * UserSessionState in userSessionStateRepository. Each setter writes its own field.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton;

import app.activity.SlideDeckLauncher;

import auth2.UserSessionState;

import dagger.MembersInjector;

import dagger.Lazy;

public final class RentalActionButtonMembersInjector<T> {
    public static <T> void injectPresenter(RentalActionButton<T> button, Lazy<SlideDeckLauncher> presenter) {
        button.onboardingCoordinator = presenter;
    }

    public static <T> void injectFormatter(RentalActionButton<T> button, UserSessionState userSessionState) {
        button.userSessionStateRepository = userSessionState;
    }
}
