package com.quavedor.feature.map.rental.views.pause.resumerental

import dagger.android.AndroidInjector

// Injects the members of a ResumeRentalButton.
internal interface ResumeRentalButtonComponent : AndroidInjector<ResumeRentalButton> {
    /**
     * Lets the dependency injector build the injector that fills the button's presenter provider.
     */
    interface Factory : AndroidInjector.Factory<ResumeRentalButton>
}
