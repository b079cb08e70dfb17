package com.quavedor.payments

import android.content.Context
import app.di.getAppComponent

/**
 * The cast throws unless the app component implements PaymentsCoreComponentExtension.
 */
internal fun Context.getPaymentsCoreExtension(): PaymentsCoreComponentExtension = this.getAppComponent() as PaymentsCoreComponentExtension
