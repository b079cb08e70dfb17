/*
 * Holds no state of its own: its direct methods call Timber at once, while Timber.Tree's other
 * entry points format the message and end in the log override. Tags travel through Timber.tag,
 * which applies to the next call made on that same thread.
 */
package logging

import timber.log.Timber

/**
 * The app's logging facade. It is itself a Timber tree, so it can be passed wherever a tree is
 * expected (AppLogger, the tree extensions in this package); everything it logs goes on to the
 * trees planted in Timber. It must not be planted itself.
 */
object Logger : Timber.Tree() {

    /**
     * The same facade, for callers that reach it through an instance.
     */
    val instance: Logger
        get() = this

    /**
     * Info level, like i; this one-String log does not clash with the four-argument override
     * below.
     */
    fun log(message: String) {
        Timber.i(message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun warn(message: String) {
        Timber.w(message)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    /**
     * With t null, only the message is logged.
     */
    fun error(t: Throwable?, message: String) {
        Timber.e(t, message)
    }

    /**
     * A tree that logs the next message under the given tag.
     */
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    /**
     * Same as tag, for callers that build the tag on every access.
     */
    fun tagged(tag: String): Timber.Tree = Timber.tag(tag)

    // The three levels below are forwarded as they are, so that the planted trees get the
    // throwable itself and not only its stack trace inside the message.

    override fun d(message: String?, vararg args: Any?) {
        Timber.d(message, *args)
    }

    override fun w(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.e(t, message, *args)
    }

    /**
     * Every other entry point of Timber.Tree ends here, with the message already formatted and
     * any stack trace already appended.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Re-applies the tag through Timber.tag so the planted trees see it; the throwable is not
        // passed on because message already carries its stack trace.
        if (tag != null) {
            Timber.tag(tag).log(priority, message)
        } else {
            Timber.log(priority, message)
        }
    }

    /**
     * Trees for the fixed tags, and logging under a caller's tag.
     */
    object TagFactory {

        /**
         * A getter, so each read calls Timber.tag again and the tag covers the next message logged
         * through the result.
         */
        val notifications: Timber.Tree
            get() = Timber.tag("Notifications")

        /**
         * Untagged, so it logs the same way as Logger.error(message).
         */
        fun error(message: String) {
            Timber.e(message)
        }

        fun error(tag: String, message: String) {
            Timber.tag(tag).e(message)
        }
    }
}
