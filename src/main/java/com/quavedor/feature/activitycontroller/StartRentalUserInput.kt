/*
 * Holds an optional riders count as a Parcelable, so it can travel in an Android Bundle.
 */
package com.quavedor.feature.activitycontroller

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StartRentalUserInput(
    val ridersCount: Int?
) : Parcelable
