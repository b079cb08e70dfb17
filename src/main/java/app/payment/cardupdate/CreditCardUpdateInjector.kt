/*
 * Dagger subcomponent that injects the update fragment. Its factory binds the fragment instance
 * for modules that depend on it.
 */
package app.payment.cardupdate

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface CreditCardUpdateInjector {

    fun inject(fragment: CreditCardUpdateFragment)

    @Subcomponent.Factory
    interface Factory {

        fun create(@BindsInstance fragment: CreditCardUpdateFragment): CreditCardUpdateInjector
    }
}
