/*
 * Declares a hook that is bound to a credit-card registration fragment, plus a factory that
 * creates one per fragment.
 */
package registration.creditcard

interface CardFragmentCallbacks {
    fun bind(fragment: CreditCardRegisterFragment)

    interface CardFragmentCallbacksFactory {
        fun createCallbacks(fragment: CreditCardRegisterFragment): CardFragmentCallbacks
    }
}
