package update

/**
 * What an in-app updater's startup initializer registers. This build ships no updater, so no
 * initializer creates one.
 */
interface InAppUpdaterRegistry
