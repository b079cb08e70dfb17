/*
 * A functional interface, so a lambda can act as the source.
 */
package app.gms.result

/**
 * Hands out a screen's view model when the screen first asks for it.
 */
fun interface ViewModelProviderSource<T> {
    fun get(): T
}
