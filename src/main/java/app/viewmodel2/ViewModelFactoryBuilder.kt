/*
 * Collects ViewModel initializers in the order they are registered and turns them into a factory.
 * build copies the list, so initializers added afterwards do not reach factories that were already
 * built.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal class ViewModelFactoryBuilder {
    private val initializers: MutableList<ViewModelInitializer<*>> = mutableListOf()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(ViewModelInitializer<T>(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())
}
