package app.ui

/**
 * State a fragment hands over when it is saved and takes back when it is recreated
 * (FragmentRequestState keeps a request id this way).
 */
interface FragmentStateHandler
