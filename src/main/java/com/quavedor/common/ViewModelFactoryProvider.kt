package com.quavedor.common

import androidx.lifecycle.ViewModelProvider

/**
 * Implemented by the application: screens that are not injected ask it for the factory that builds
 * their view models.
 */
interface ViewModelFactoryProvider {
    fun createViewModelFactory(): ViewModelProvider.Factory
}
