/*
 * The initializer runs the Intercom SDK setup the first time a chat controller is requested for an
 * application. Each controller it returns pushes the user's current rental state as custom
 * attributes before opening the messenger. Setup state lives only in the initializer; the
 * controllers hold nothing.
 */
package com.quavedor.chat.controller.intercom

import android.app.Activity
import android.app.Application
import android.content.Context
import app.rental.state.RentalState
import app.rental.state.StateCallback
import app.service.di.EmptyStrings
import app.state.ClientInitializer
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

/**
 * Sets Intercom up once for the app, with the flavour's keys, and hands out the controller that
 * opens its messenger.
 */
class IntercomClientInitializer : ClientInitializer {

    /**
     * The application Intercom was initialized with; null until the first controller is requested.
     */
    private var application: Application? = null

    /**
     * Synchronized so two threads cannot both see a new application and initialize twice.
     */
    @Synchronized
    override fun createChatController(context: Context): StateCallback {
        val app = context.applicationContext as Application
        // Compared by identity: initialization runs once per application instance, and again only
        // if a different Application object arrives.
        if (application !== app) {
            Intercom.initialize(app, EmptyStrings.emptyString, EmptyStrings.emptyText)
            application = app
        }
        return IntercomChatController()
    }
}

/**
 * Opens the Intercom messenger; the state the user opens it from goes along as custom attributes,
 * so support sees the rental, reservation or trip it is about.
 */
class IntercomChatController : StateCallback {

    override fun onStateChanged(activity: Activity, state: RentalState) {
        val client = Intercom.client()
        val attributes = UserAttributes.Builder()
        state.chatAttributes().forEach { (key, value) -> attributes.withCustomAttribute(key, value) }
        client.updateUser(attributes.build())
        client.present()
    }

    /**
     * Exhaustive over RentalState; for example, an ActiveRental gives chat_context active_rental
     * plus its rental_id and system_id, while a past rental's tripId goes under rental_id.
     */
    private fun RentalState.chatAttributes(): Map<String, String> = when (this) {
        is RentalState.ActiveRental -> mapOf(CONTEXT to "active_rental", RENTAL_ID to rentalId, SYSTEM_ID to systemId)
        is RentalState.ActiveReservation -> mapOf(CONTEXT to "active_reservation", RESERVATION_ID to reservationId, SYSTEM_ID to systemId)
        is RentalState.PastRental -> mapOf(CONTEXT to "past_rental", RENTAL_ID to tripId, SYSTEM_ID to systemId)
        RentalState.AccountSuspension -> mapOf(CONTEXT to "account_suspension")
        RentalState.ApprovalRejected -> mapOf(CONTEXT to "approval_rejected")
        RentalState.ApprovalCorrectionsRequested -> mapOf(CONTEXT to "approval_corrections_requested")
        RentalState.Other -> mapOf(CONTEXT to "other")
    }

    companion object {
        const val CONTEXT = "chat_context"
        const val RENTAL_ID = "rental_id"
        const val RESERVATION_ID = "reservation_id"
        const val SYSTEM_ID = "system_id"
    }
}
