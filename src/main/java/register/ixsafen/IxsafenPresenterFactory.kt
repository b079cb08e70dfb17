/*
 * Chooses the presenter setup from the fragment's setup argument. REGISTER uses the
 * RegistrationSetup provider and UPDATE uses the ApplicantApiSetup provider. Only the chosen
 * provider's get() is called.
 */
package register.ixsafen

import javax.inject.Provider

class IxsafenPresenterFactory {

    fun providePresenter(
        ixsafenAuthorisationFragment: IxsafenAuthorisationFragment,
        ixsafenRegisterPresenterSetup: Provider<IxsafenPresenterSetup.RegistrationSetup>,
        ixsafenUpdatePresenterSetup: Provider<IxsafenPresenterSetup.ApplicantApiSetup>
    ): IxsafenPresenter {
        return when (ixsafenAuthorisationFragment.setup) {
            RegistrationType.REGISTER -> IxsafenPresenter(ixsafenRegisterPresenterSetup.get())
            RegistrationType.UPDATE -> IxsafenPresenter(ixsafenUpdatePresenterSetup.get())
        }
    }
}
