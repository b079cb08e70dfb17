package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * A factory that creates `ViewModel`s.
 *
 * @param viewModels the map of `ViewModel` classes to their Providers.
 */
class ViewModelFactory constructor(
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup uses the exact class as key, so a subclass of a mapped class is not found.
        return viewModels[modelClass]?.get() as T
    }
}
