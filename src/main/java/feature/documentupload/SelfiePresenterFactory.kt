/*
 * Picks which selfie presenter to use from the fragment's actionType.
 */
package feature.documentupload

import dagger.Lazy

class SelfiePresenterFactory {

    fun createPresenter(
        selfieFragment: SelfieFragment,
        initialUploadPresenter: Lazy<SelfieUploadPresenter>,
        updateSelfiePresenter: Lazy<UpdateSelfieUploadPresenter>
    ): SelfieUploadPresenter2 {
        // Only the chosen dagger Lazy gets get(), so the other presenter is not built by this
        // call, and a new enum value won't compile until it has a branch here.
        return when (selfieFragment.actionType) {
            SelfieUploadMode.UPDATE ->
                updateSelfiePresenter.get()
            SelfieUploadMode.INITIAL_UPLOAD ->
                initialUploadPresenter.get()
        }
    }
}
