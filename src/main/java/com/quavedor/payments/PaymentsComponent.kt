/*
 * Dagger component that exposes the payment error mapper and update repository, built once per
 * process from the app's CoreComponent.
 */
package com.quavedor.payments

import android.content.Context
import app.di.CoreComponent
import app.di.coreComponent

interface PaymentsComponent {

    val paymentApiErrorParser: PaymentErrorMapper
    val paymentMethodUpdateRepository: PaymentMethodUpdateRepository

    interface PaymentsComponentFactory {
        fun create(coreComponent: CoreComponent): PaymentsComponent
    }

    companion object {
        @Volatile
        private var instance: PaymentsComponent? = null

        private fun createComponentFactory(): PaymentsComponent.PaymentsComponentFactory = DaggerPaymentsComponent.builder()

        fun getComponent(context: Context): PaymentsComponent {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check stops two threads from each building a component.
            return instance ?: synchronized(this) {
                instance ?: createComponentFactory().create(context.coreComponent).also { instance = it }
            }
        }
    }
}
