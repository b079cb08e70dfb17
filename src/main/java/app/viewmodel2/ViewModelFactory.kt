/*
 * Creates a ViewModel by matching the requested class exactly against each registered initializer.
 * A subclass or superclass never matches, and when nothing matches, create throws
 * IllegalArgumentException.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    private val initializers = initializers

    /**
     * The fold calls every matching initializer in order and keeps the last result. If one class
     * is registered twice, both instances are built but only the later one is returned.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        initializers.fold(null as? T?) { acc, c ->
            if (c.clazz == modelClass) c.initializer(extras) as? T else acc
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
}
