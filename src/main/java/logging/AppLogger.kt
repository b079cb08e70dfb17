/*
 * Stateless forwarders to the given tree, with paired names per level: log and info at info, warn
 * and warning at warn, error and logError at error with the throwable; debug alone uses debug
 * level.
 */
package logging

import timber.log.Timber

/**
 * Logs through the tree it is given (usually a tagged one, from Timber.tag or Logger.tag).
 */
object AppLogger {

    fun log(tree: Timber.Tree, message: String) {
        tree.i(message)
    }

    fun info(tree: Timber.Tree, message: String) {
        tree.i(message)
    }

    fun debug(tree: Timber.Tree, message: String) {
        tree.d(message)
    }

    fun warn(tree: Timber.Tree, message: String) {
        tree.w(message)
    }

    fun warning(tree: Timber.Tree, message: String) {
        tree.w(message)
    }

    fun error(tree: Timber.Tree, t: Throwable?, message: String) {
        tree.e(t, message)
    }

    fun logError(tree: Timber.Tree, t: Throwable?, message: String) {
        tree.e(t, message)
    }
}
