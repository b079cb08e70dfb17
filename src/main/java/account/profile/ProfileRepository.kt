/*
 * Holds the user's profile in a versioned JSON store and keeps it in step with the server. A
 * refresh starts with signalUpdate: the init pipeline checks the login flag, then either fetches
 * the profile or clears it, writes the result to the store, and reports it to analytics on the
 * main thread. Local edits go through store.update with the small updater functions.
 * updateProfileRemote and changeEmail write the server's reply back to the store. Readers observe
 * the store, so a write from any of these paths shows up on profileStream.
 */
package account.profile

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.analytics.AnalyticsUser
import app.api.RxVersionedJsonStore
import app.api.setOptional
import app.api.setOptionalSingle
import app.api.setSingle
import app.di.Clearable
import app.extensions.Optional
import auth2.UserSessionState
import com.quavedor.common.model.Money
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.data.payment.model.isExpired
import com.quavedor.data.profile.model.DocumentStatus
import com.quavedor.data.profile.model.DocumentType
import com.quavedor.data.profile.model.EmailUpdate
import com.quavedor.data.profile.model.ProfileUpdate
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.subscription.model.Subscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.Clock

class ProfileRepository(
    private val profileApi: ProfileApi,
    private val profileStepErrorParser: ProfileStepErrorParser,
    private val emailUpdateApi: EmailUpdateApi,
    private val emailUpdateErrorParser: UpdateErrorConverter,
    private val analytics: AnalyticsSink,
    private val profileJsonStore: RxVersionedJsonStore<Optional<UserProfile>>,
    sessionStateRepository: UserSessionState
) : Clearable {

    /**
     * Emits whatever the store holds, including Optional.None after sign-out or clear; nothing
     * here filters out empty values.
     */
    val profileStream: Observable<Optional<UserProfile>> =
        profileJsonStore.observe().toObservable()

    // Keep the local cached copy fresh
    private val updateSignal = PublishSubject.create<Unit>()

    init {
        // Each signal reads the latest login flag, and signals sent before loggedInStream first
        // emits are dropped. concatMapMaybe runs one fetch at a time, so overlapping signals queue
        // instead of racing. switchMapSingle stops waiting on an older store write once a newer
        // result arrives.
        updateSignal
            .withLatestFrom(sessionStateRepository.loggedInStream, SignedInFilter)
            .concatMapMaybe { signedIn ->
                if (signedIn) {
                    // A failed fetch is logged and turned into completion, so the pipeline stays
                    // subscribed and the store keeps its last value.
                    profileApi
                        .getProfile()
                        .toMaybe()
                        .map(ProfileToResult)
                        .doOnError(ProfileErrorLogger)
                        .onErrorComplete()
                } else {
                    // When signed out, an empty value is stored, which wipes any cached profile.
                    Maybe.just(Optional.None)
                }
            }
            .switchMapSingle { profileJsonStore.setSingle(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { publishProfile(it.getOrNull()) }
    }

    /**
     * Only a present profile is reported; an empty one, as after sign-out, sends nothing to
     * analytics.
     */
    private fun publishProfile(profile: UserProfile?) {
        if (profile != null) {
            analytics.trackEvent(AnalyticsEvent.UserPropertyEvent("user_condition", profile.userCondition.toString()))
            analytics.setUserAttributes(profile.toSnapshot())
        }
    }

    /**
     * A null email becomes an empty string. Card expiry is computed only for credit cards, against
     * the given clock; other or missing payment methods give null.
     */
    private fun UserProfile.toSnapshot(clock: Clock = Clock.systemDefaultZone()) = AnalyticsUser(
        firstName,
        middleName,
        lastName,
        email.orEmpty(),
        phone,
        birthDate,
        gender?.toString(),
        homeSystemId,
        activationState.toString(),
        referralCode,
        AnalyticsUser.Address(addressStreet, addressCity, addressZip, addressState, addressCountryCode),
        when (paymentMethod) {
            is UserPaymentMethod.CreditCard -> (paymentMethod as UserPaymentMethod.CreditCard).isExpired(clock)
            is UserPaymentMethod.XenditEwallet, is UserPaymentMethod.Unknown, null -> null
        }
    )

    /**
     * Blocks the caller until the store's stream emits its first value.
     */
    fun currentProfile(): Optional<UserProfile> =
        profileJsonStore.observe().blockingFirst()

    /**
     * Only queues a refresh; the result arrives later through the store and profileStream, not
     * from this call.
     */
    fun signalUpdate() {
        updateSignal.onNext(Unit)
    }

    /**
     * Local only, as are the other store.update methods here: the store applies the updater to its
     * current value and emits the result, and nothing is sent to the server.
     */
    fun updateConfirmedEmail(confirmedEmail: String): Single<Optional<UserProfile>> =
        profileJsonStore.update(EmailUpdater(confirmedEmail))

    /**
     * Overwrites the cached profile with the given one, whatever was there before.
     */
    fun saveProfile(userProfile: UserProfile): Completable =
        profileJsonStore.setOptional(userProfile)

    fun updateLegalDocuments(legalDocumentsState: Map<DocumentType, DocumentStatus>): Single<Optional<UserProfile>> =
        profileJsonStore.update(LegalDocumentsUpdater(legalDocumentsState))

    /**
     * The block runs only when a profile is cached; with none, it is never called.
     */
    fun updateProfile(block: (UserProfile) -> UserProfile): Single<Optional<UserProfile>> =
        profileJsonStore.update(ProfileTransformer(block))

    fun updatePaymentMethod(newPaymentMethod: UserPaymentMethod): Single<Optional<UserProfile>> =
        profileJsonStore.update(PaymentMethodUpdater(newPaymentMethod))

    fun updateSubscription(availableSubscriptionIds: Set<String>,
                           currentSubscription: Subscription.Current,
                           nextSubscription: Subscription.Next?): Single<Optional<UserProfile>> =
        profileJsonStore.update(SubscriptionUpdater(availableSubscriptionIds, currentSubscription, nextSubscription))

    /**
     * The profile the server returns replaces the cache. A failure in either the call or the store
     * write is mapped by profileStepErrorParser, and on success the caller gets completion only,
     * without the profile.
     */
    fun updateProfileRemote(userProfileUpdateModel: ProfileUpdate): Completable =
        profileApi.updateProfile(userProfileUpdateModel)
            .flatMap { profileJsonStore.setOptionalSingle(it) }
            .onErrorResumeNext { Single.error(profileStepErrorParser.mapError(it)) }
            .ignoreElement()

    /**
     * Blocks until the store holds Optional.None, so the profile is gone by the time clear
     * returns.
     */
    override fun clear() {
        profileJsonStore.set(Optional.None).blockingAwait()
    }

    fun updateTotalCredits(newTotalCredits: Money): Single<Optional<UserProfile>> =
        profileJsonStore.update(CreditsUpdater(newTotalCredits))

    /**
     * Same shape as updateProfileRemote, but errors go through emailUpdateErrorParser, and the
     * current password is sent with the new email in EmailUpdate.
     */
    fun changeEmail(email: String, currentPassword: String) =
        emailUpdateApi.updateEmail(EmailUpdate(email, currentPassword))
            .flatMap { profileJsonStore.setOptionalSingle(it) }
            .onErrorResumeNext { Single.error(emailUpdateErrorParser.mapError(it)) }
            .ignoreElement()
}
