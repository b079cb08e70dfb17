/*
 * Runs subscription changes against the subscription API and, once a change has finished, writes
 * the returned subscription state into the profile before passing the result on. Cancelling a
 * current subscription and a free public change both end in handleCompletedSubscriptionChange,
 * while a priced public change stops at a payment contract and leaves the profile untouched.
 */
package com.quavedor.subscription.details

import account.profile.ProfileRepository
import app.rx.resumeWithParsedErrorSingle
import app.subscription.injection.SubscriptionApi
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.payments.PaymentErrorMapper
import io.reactivex.Single

class SubscriptionDetailsInteractor  constructor(
    private val subscriptionChangesApi: SubscriptionApi,
    private val paymentApiErrorParser: PaymentErrorMapper,
    private val profileRepository: ProfileRepository
) {



    fun changeCurrentSubscription(subscription: Subscription.Current): Single<SubscriptionChangeResult> {

        return subscriptionChangesApi.cancelSubscription(subscription.id)
            .flatMap {

                handleCompletedSubscriptionChange(it)
            }
    }

    fun startPublicChange(subscription: Subscription.Public, withTrial: Boolean): Single<ChangeStep> {

        // Only a null price takes the direct path; any price that is set, even zero, creates a
        // payment contract instead.
        if (subscription.price == null) {
            return subscriptionChangesApi.submitSubscriptionChange(subscription.id)
                .flatMap {
                    handleCompletedSubscriptionChange(it)
            }
                .map { ChangeStep.Completed(it) }
        } else {
            return subscriptionChangesApi
                .createSubscriptionContract(subscription.id, withTrial)
                .resumeWithParsedErrorSingle(paymentApiErrorParser)
                .map { ChangeStep.NeedsPayment(it) }
        }
    }

    fun  handleCompletedSubscriptionChange(result:SubscriptionChangeResult):Single<SubscriptionChangeResult>{
        // store the new subscription state in the profile, then pass the result on
        return  profileRepository.updateSubscription(
            result.availableSubscriptionIds,
            result.currentSubscription,
            result.nextSubscription
        ).map{
            // The emitted value of the profile update is discarded, and if the update fails, the
            // whole Single fails and the result is not delivered.
            result
        }

    }

}
