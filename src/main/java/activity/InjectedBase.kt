package activity

import supportinjection.DaggerBase

/**
 * Passes either constructor through to DaggerBase, including the layout resource form.
 */
abstract class InjectedBase : DaggerBase {
    constructor() : super()
    constructor(layoutRes: Int) : super(layoutRes)
}
