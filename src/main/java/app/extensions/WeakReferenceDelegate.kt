/*
 * The delegate swaps in a new WeakReference on every write and reads through it. The property
 * therefore never keeps its value alive.
 */
package app.extensions

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds its value weakly: once the value is collected it reads back as null.
 */
fun <T> weakReference(initial: T?): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    // The initial value is held weakly too. A null initial value reads back as null.
    private var reference = WeakReference(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
