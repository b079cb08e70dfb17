/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.quavedor.feature.map

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
