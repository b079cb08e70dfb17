/*
 * Shows a loading screen with an optional message. newInstance stores the MessageConstructable in
 * the arguments bundle. The fragment reads it lazily once, then resolves it against the context
 * when the view is created. A missing or unresolvable message hides the text view instead of
 * showing it empty.
 */
package app.resources

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.extensions.fragmentViewBinding
import com.quavedor.common.MessageConstructable
import com.quavedor.common.view.databinding.FragmentLoadingBinding

class LoadingFragment : Fragment(R.layout.fragment_loading) {

    private val binding by fragmentViewBinding(FragmentLoadingBinding::bind)
    /**
     * Lazy, so the arguments are read once on first access. requireArguments throws if the
     * fragment was not built through newInstance.
     */
    private val loadingText by lazy {
        requireArguments().getParcelable<MessageConstructable>("arg:loading_text")
    }

    private fun updateLoadingText() {
        val loadingText = loadingText?.resolve(requireContext())
        // Covers both a null argument and a message that resolves to null.
        if (loadingText == null) {
            binding.loadingText.visibility = View.GONE
        } else {
            binding.loadingText.visibility = View.VISIBLE
            binding.loadingText.text = loadingText
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLoadingText()
    }

    companion object {
        fun newInstance(loadingText: MessageConstructable? = null): LoadingFragment {
            return LoadingFragment().apply {
                // A null loadingText is still stored under the key, and getParcelable then returns
                // null for it.
                arguments = bundleOf("arg:loading_text" to loadingText)
            }
        }
    }
}
