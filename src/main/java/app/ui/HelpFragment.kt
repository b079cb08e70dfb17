package app.ui

/**
 * A parent fragment that is told the request id of the error dialog it opened once that dialog is
 * confirmed or cancelled (FragmentRequestState.applyRequestId).
 */
interface HelpFragment {
    fun setRequestId(requestId: Int)
}
