package com.quavedor.feature.map

import androidx.fragment.app.l0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class StoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * Forces the lazy owner, so it must be resolvable when the store is first requested.
     */
    override fun invoke(): ViewModelStore {
        return l0_2.a(owner).viewModelStore
    }
}
