/*
 * Gets the app component as the payments extension; the cast throws otherwise.
 */
package com.quavedor.payments

import android.content.Context
import app.di.appComponent

internal fun Context.getPaymentsCoreExtension(): PaymentsCoreComponentExtension = this.appComponent as PaymentsCoreComponentExtension
