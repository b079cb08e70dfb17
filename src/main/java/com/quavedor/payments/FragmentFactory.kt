/*
 * Lambda-friendly factory that builds a Fragment for single- or multiple-processor mode.
 */
package com.quavedor.payments

import androidx.fragment.app.Fragment

fun interface FragmentFactory {
    fun createFragment(mode: ProcessorMode): Fragment

    enum class ProcessorMode {
        SINGLE_PAYMENT_PROCESSOR,
        MULTIPLE_PAYMENT_PROCESSORS,
    }
}
