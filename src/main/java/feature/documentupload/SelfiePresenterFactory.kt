package feature.documentupload

import eu.a_2

/**
 * Picks the presenter from the fragment's actionType.
 */
class SelfiePresenterFactory {

    fun createPresenter(
        selfieFragment: SelfieFragment,
        initialUploadPresenter: a_2<InitialSelfieUploadPresenter>,
        updateSelfiePresenter: a_2<UpdateSelfieUploadPresenter>
    ): SelfieUploadPresenter {
        // An exhaustive when over SelfieUploadMode, so a new mode fails compilation until handled
        // here.
        return when (selfieFragment.actionType) {
            SelfieUploadMode.UPDATE ->
                updateSelfiePresenter.get()
            SelfieUploadMode.INITIAL_UPLOAD ->
                initialUploadPresenter.get()
        }
    }
}
