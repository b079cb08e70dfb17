/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package com.quavedor.feature.map

import androidx.fragment.app.Fragment

class ParentFragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
