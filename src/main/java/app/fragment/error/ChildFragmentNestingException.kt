package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a child fragment's view is added to the parent's view hierarchy
 * via a container without using the parent's childFragmentManager.
 *
 * @property fragment The child fragment that caused the error
 * @property expectedParentFragment The parent fragment expected for this child
 */
class ChildFragmentNestingException(
    fragment: Fragment,
    private val expectedParentFragment: Fragment,
    private val containerId: Int
) : FragmentException(
    fragment = fragment,
    message = "Attempting to nest fragment $fragment within the view of parent fragment $expectedParentFragment via container with ID $containerId without using parent's childFragmentManager"
)
