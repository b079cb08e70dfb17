/*
 * Bundles a display title, an optional description and a price with the typed source value they
 * describe, so the whole item can travel in a Parcel.
 */
package com.quavedor.payments.ui.paymentsheet

import android.os.Parcelable
import com.quavedor.common.MessageConstructable
import com.quavedor.common.model.Money
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentItem<T : Parcelable>(
        val title: MessageConstructable,
        val description: MessageConstructable?,
        val price: Money,
        val source: T
) : Parcelable
