/*
 * Each helper only names a level and calls the receiver's own method for it, so on Logger the
 * debug and error helpers reach its d and e overrides.
 */
package logging

import timber.log.Timber

// Helpers on Timber trees. They also work on Timber itself (Timber.Forest is a tree) and on
// Logger, and on a tree from Timber.tag, which logs the next message under that tag.

fun Timber.Tree.log(message: String) {
    i(message)
}

fun Timber.Tree.logMessage(message: String) {
    i(message)
}

fun Timber.Tree.info(message: String) {
    i(message)
}

fun Timber.Tree.logi(message: String) {
    i(message)
}

fun Timber.Tree.debug(message: String) {
    d(message)
}

fun Timber.Tree.logDebug(message: String) {
    d(message)
}

fun Timber.Tree.error(t: Throwable?, message: String) {
    e(t, message)
}

fun Timber.Tree.logError(t: Throwable?, message: String) {
    e(t, message)
}

fun Timber.Tree.loge(t: Throwable?, message: String) {
    e(t, message)
}

/**
 * Takes the tree as an argument instead of a receiver; otherwise it does what tree.loge(t,
 * message) does.
 */
fun logException(tree: Timber.Tree, t: Throwable?, message: String) {
    tree.e(t, message)
}
