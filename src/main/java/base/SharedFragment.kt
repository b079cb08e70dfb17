package base

import activity.InjectedBase

/**
 * A screen of a multi-screen flow (the benefit card connection) that takes the flow's shared view models from the
 * app's injector, as the other injected screens do.
 */
abstract class SharedFragment(layoutRes: Int) : InjectedBase(layoutRes)
