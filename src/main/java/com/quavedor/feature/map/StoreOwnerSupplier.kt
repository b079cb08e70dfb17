/*
 * Calls the wrapped function each time and returns the owner it gives, with no caching.
 */
package com.quavedor.feature.map

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
