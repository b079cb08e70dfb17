/*
 * Pairs a service name with its already formatted phone number as a Parcelable value.
 */
package com.quavedor.feature.customerservice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicePhoneNumber(
    val serviceName: String,
    val formattedPhoneNumber: String
) : Parcelable
