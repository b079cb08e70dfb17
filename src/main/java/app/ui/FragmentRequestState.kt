package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Holds a fragment's request id, to be used by Fragments that handle requests.
 */
class FragmentRequestState : FragmentStateHandler {

    /**
     * Null means no request id; 0 is never stored because restoreState maps it to null.
     */
    private var requestId: Int? = null

    /**
     * Passes the stored request id, if any, to the given fragment.
     */
    fun applyRequestId(fragment: Fragment?) {
        // Does nothing when the id or fragment is null; a non-null fragment must be a HelpFragment
        // or the cast throws.
        requestId?.let { fragment?.let { frag ->
            (frag as HelpFragment).setRequestId(it)
        } }
    }

    /**
     * Writes the request id, if any, into [outState].
     */
    fun saveState(outState: Bundle) {
        // Nothing is written when there is no id, so a later restore reads the Bundle default of
        // 0.
        requestId?.let { outState.putInt(ARG_REQUEST_ID, it) }
    }

    /**
     * Restores the request id from [savedInstanceState]; 0 means no request id.
     */
    fun restoreState(savedInstanceState: Bundle) {
        // getInt returns 0 for a missing key, so a real id of 0 cannot be told apart from none.
        requestId = savedInstanceState.getInt(ARG_REQUEST_ID).takeIf { it != 0 }
    }

    companion object {
        private const val ARG_REQUEST_ID = "key:request_id"
    }
}
