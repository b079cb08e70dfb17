package app.extensions

import androidx.fragment.app.FragmentTransaction

/**
 * Creates slide transaction animations for opening a new fragment.
 */
fun FragmentTransaction.slideForward(): FragmentTransaction {
    // Enter and exit pair with their pop counterparts, so Back plays the reverse slide.
    return setCustomAnimations(
        R.anim.slide_in_left,
        R.anim.slide_out_right,
        R.anim.slide_in_right,
        R.anim.slide_out_left
    )
}

/**
 * Creates slide transaction animations for going back.
 */
fun FragmentTransaction.slideBack(): FragmentTransaction {
    // Mirrors slideForward, so going back slides in the opposite direction.
    return setCustomAnimations(
        R.anim.slide_in_right,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.slide_out_right
    )
}

/**
 * Creates transaction animations with specified parameters or
 * standard navigation animations if the values were not provided.
 */
fun FragmentTransaction.setAnimations(
    enter: Int = androidx.navigation.ui.R.anim.nav_default_enter_anim,
    exit: Int = androidx.navigation.ui.R.anim.nav_default_exit_anim,
    popEnter: Int = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim,
    popExit: Int = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim
): FragmentTransaction {
    // Omitted arguments fall back to the navigation library's default animations.
    return setCustomAnimations(
        enter,
        exit,
        popEnter,
        popExit
    )
}
