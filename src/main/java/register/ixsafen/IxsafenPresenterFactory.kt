package register.ixsafen

import inject.PresenterProvider

/**
 * Chooses the presenter setup from the fragment's RegistrationType.
 */
class IxsafenPresenterFactory {

    fun providePresenter(
        ixsafenAuthorisationFragment: IxsafenAuthorisationFragment,
        ixsafenRegisterPresenterSetup: PresenterProvider<IxsafenPresenterSetup.RegistrationSetup>,
        ixsafenUpdatePresenterSetup: PresenterProvider<IxsafenPresenterSetup.ApplicantApiSetup>
    ): IxsafenPresenter {
        // The when has no else branch, so adding a RegistrationType entry requires a new branch
        // here.
        return when (ixsafenAuthorisationFragment.setup) {
            RegistrationType.REGISTER -> IxsafenPresenter(ixsafenRegisterPresenterSetup.get())
            RegistrationType.UPDATE -> IxsafenPresenter(ixsafenUpdatePresenterSetup.get())
        }
    }
}
