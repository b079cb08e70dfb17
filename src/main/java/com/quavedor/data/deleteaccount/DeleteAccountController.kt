/*
 * Runs an account deletion and reduces the server reply to the DeleteAccountAction enum. A failed
 * request first passes through the password error parser, so callers get parsed errors.
 */
package com.quavedor.data.deleteaccount

import io.reactivex.Single
import app.password.CurrentPasswordErrorParser
import account.profile.ProfileRepository
import app.rx.resumeWithParsedErrorSingle

class DeleteAccountController(
    private val deleteAccountApi: DeleteAccountApi,
    private val currentPasswordErrorParser: CurrentPasswordErrorParser,
    private val profileRepository: ProfileRepository
) {

    /**
     * When deletion is only requested, the updated profile from the reply is saved before the
     * result is emitted. A failed save fails the returned Single.
     */
    fun deleteAccount(password: String): Single<DeleteAccountAction> {
        return deleteAccountApi.requestAccountDeletion(DeleteAccountBody(password))
            .resumeWithParsedErrorSingle(currentPasswordErrorParser)
            .flatMap { action ->
                when (action) {
                    is AccountDeletionAction.AccountDeletionRequested -> {
                        // The enum value is emitted only after saveProfile completes.
                        profileRepository.saveProfile(action.updatedProfile)
                            .toSingleDefault(DeleteAccountAction.ACCOUNT_DELETION_REQUESTED)
                    }
                    // An immediate deletion needs no profile write, so the value is emitted at
                    // once.
                    AccountDeletionAction.AccountDeleted -> {
                        Single.just(DeleteAccountAction.ACCOUNT_DELETED)
                    }
                }
            }
    }
}
