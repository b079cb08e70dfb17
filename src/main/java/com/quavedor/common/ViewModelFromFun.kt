/*
 * Builds a fragment's view model from a lambda through a throwaway factory and keeps it in the
 * fragment's own ViewModelStore.
 */
package com.quavedor.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A fragment-scoped view model built by create() on first access (the fragment's injected members and
 * arguments are read then, not when the fragment is built).
 */
inline fun <reified VM : ViewModel> Fragment.viewModelFromFun(
    crossinline create: () -> VM
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
    // The store keeps the model across configuration changes, so create() runs only when no model
    // of this class is stored yet.
    ViewModelProvider(this, factory)[VM::class.java]
}
