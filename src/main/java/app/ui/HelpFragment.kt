/*
 * Lets a dialog hand its request id back to the parent fragment through one call.
 */
package app.ui

/**
 * A parent fragment that takes the request id of the dialog it opened back when the dialog ends.
 */
interface HelpFragment {
    fun setRequestId(requestId: Int)
}
