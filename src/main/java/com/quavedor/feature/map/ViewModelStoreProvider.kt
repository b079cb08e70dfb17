/*
 * Returns the viewModelStore of the lazily resolved owner. The owner is resolved when the Lazy's
 * value is first read.
 */
package com.quavedor.feature.map

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
