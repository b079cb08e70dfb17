/*
 * App answers with its component's factory, so screens reach it without depending on AppComponent.
 */
package com.quavedor.common

import androidx.lifecycle.ViewModelProvider

/** Implemented by the application: screens take their ViewModel factory from it. */
interface ViewModelFactoryProvider {
    fun createViewModelFactory(): ViewModelProvider.Factory
}
