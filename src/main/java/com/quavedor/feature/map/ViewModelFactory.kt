/*
 * Ignores the requested class and returns whatever currentSelectionViewModelProvider.get() yields,
 * cast to the requested type without a check.
 */
package com.quavedor.feature.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val fragment: MainMapFragment
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.currentSelectionViewModelProvider.get() as T
    }
}
