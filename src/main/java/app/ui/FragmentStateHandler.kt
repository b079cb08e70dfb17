package app.ui

/**
 * Marks a holder of fragment state that the fragment saves and restores with its instance state.
 */
interface FragmentStateHandler
