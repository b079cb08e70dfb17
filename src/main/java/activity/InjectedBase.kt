package activity

import dagger.android.support.DaggerFragment

/**
 * Passes either constructor through to DaggerFragment, including the layout resource form.
 */
abstract class InjectedBase : DaggerFragment {
    constructor() : super()
    constructor(layoutRes: Int) : super(layoutRes)
}
