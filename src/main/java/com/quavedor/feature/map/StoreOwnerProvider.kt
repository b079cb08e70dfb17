/*
 * Calls the wrapped function on every invocation and returns its owner. Nothing is cached here.
 */
package com.quavedor.feature.map

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
