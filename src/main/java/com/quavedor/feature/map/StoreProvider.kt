/*
 * Returns the ViewModelStore of the owner. Reading the Lazy's value resolves the owner on the
 * first call.
 */
package com.quavedor.feature.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class StoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
