/*
 * Registration process state with an id, a token, an ordered step list that may hold nulls, and
 * the set of completed steps. It is parceled by hand: id, token, step count, each step, completed
 * count, each completed step. The Creator must read these fields in exactly that order.
 */
package com.quavedor.register.core.data.model

import android.os.Parcel
import android.os.Parcelable
import com.quavedor.common.gson.IterableWithNullCheckFactory
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.google.gson.annotations.JsonAdapter

data class RegistrationProcess(
    val id: Int,
    val token: String,
    @JsonAdapter(IterableWithNullCheckFactory::class)
    val steps: List<RegistrationStepEnum?>,
    val completedSteps: Set<RegistrationStepEnum>,
) : Parcelable {

    /**
     * True as soon as any step is in the completed set, regardless of how many steps exist.
     */
    val hasCompletedSteps: Boolean
        get() = completedSteps.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(token)
        // The count prefix tells createFromParcel how many steps to read. A null step is written
        // as a null parcelable and read back as null, so list positions are kept.
        out.writeInt(steps.size)
        for (step in steps) {
            out.writeParcelable(step, flags)
        }
        out.writeInt(completedSteps.size)
        for (step in completedSteps) {
            out.writeParcelable(step, flags)
        }
    }

    class Creator : Parcelable.Creator<RegistrationProcess> {
        override fun createFromParcel(source: Parcel): RegistrationProcess {
            val id = source.readInt()
            val token = source.readString()!!
            val stepCount = source.readInt()
            val steps = ArrayList<RegistrationStepEnum?>(stepCount)
            repeat(stepCount) {
                // The class loader of RegistrationProcess is used to find the step type's creator.
                steps.add(source.readParcelable<RegistrationStepEnum>(RegistrationProcess::class.java.classLoader))
            }
            val completedStepCount = source.readInt()
            // LinkedHashSet keeps the order the completed steps were written in, and the initial
            // capacity avoids resizing while reading.
            val completedSteps = LinkedHashSet<RegistrationStepEnum?>(completedStepCount)
            repeat(completedStepCount) {
                completedSteps.add(source.readParcelable<RegistrationStepEnum>(RegistrationProcess::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return RegistrationProcess(id, token, steps, completedSteps as Set<RegistrationStepEnum>)
        }

        override fun newArray(size: Int): Array<RegistrationProcess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationProcess> = Creator()
    }
}
