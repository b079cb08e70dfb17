/*
 * One callback that switches a view's loading state on or off.
 */
package app.account.header

interface LoadingView {

	fun setLoading(loading: Boolean)
}
