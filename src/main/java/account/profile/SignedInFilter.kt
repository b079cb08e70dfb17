/*
 * Combiner for withLatestFrom that ignores the signal and passes the login flag through.
 */
package account.profile

internal object SignedInFilter : (Unit, Boolean) -> Boolean {
    override fun invoke(p1: Unit, p2: Boolean) = p2
}
