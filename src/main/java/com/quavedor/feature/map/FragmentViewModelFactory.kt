/*
 * Ignores the requested class and returns whatever vehicleActionViewModelProvider.get() yields,
 * cast to the requested type without a check.
 */
package com.quavedor.feature.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactory(
    private val fragment: MainMapFragment
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.vehicleActionViewModelProvider.get() as T
    }
}
