package app.fragment.error

import androidx.fragment.app.Fragment

/** Base exception for errors caused by a [Fragment]. */
abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
