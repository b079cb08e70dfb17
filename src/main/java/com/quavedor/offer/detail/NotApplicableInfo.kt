/*
 * Models each reason as its own subclass of one sealed type, so a when over a parsed value can be
 * checked for covering every reason.
 */
package com.quavedor.offer.detail

import com.google.gson.annotations.JsonAdapter

/**
 * Why an offer cannot be claimed by this rider, read from the offer's "not_applicable" object by its
 * "reason" (NotApplicableTypeAdapter); message is the backend's text for the rider.
 */
@JsonAdapter(NotApplicableTypeAdapter::class)
sealed class NotApplicableInfo {
    val message: String = ""

    /**
     * Yields only the subclass name, such as "ActivityEnded", so logs show the reason but never
     * the message text.
     */
    override fun toString(): String = javaClass.simpleName

    /**
     * The subclasses hold no state and are plain classes, so equals is identity: test a reason
     * with is, not by comparing two instances.
     */
    class ActivityHolder : NotApplicableInfo()
    class ChannelNotAllowed : NotApplicableInfo()
    class UserAlreadyRegistered : NotApplicableInfo()
    class AlreadyUsedRegistrationCoupon : NotApplicableInfo()
    class ActivityEnded : NotApplicableInfo()
    class NoUsesLeftForUser : NotApplicableInfo()
    class UserNotInAllowedRecordset : NotApplicableInfo()
    class DomainNotAllowed : NotApplicableInfo()
    class NotYetValid : NotApplicableInfo()
    class PurchaseSystemNotAllowed : NotApplicableInfo()
    class AlreadyHasActiveContract : NotApplicableInfo()
    class ActivityReplacement : NotApplicableInfo()
}
