/*
 * Stores a Lazy ResumeRentalInteractor in a ResumeRentalButton's presenter field, so the
 * interactor is resolved only when first requested.
 */
package com.quavedor.feature.map.rental.views.pause.resumerental;

import dagger.MembersInjector;

import dagger.Lazy;

public final class ResumeRentalButtonMembersInjector {
    public static void injectPresenter(ResumeRentalButton button, Lazy<ResumeRentalInteractor> presenterProvider) {
        button.presenter = presenterProvider;
    }
}
