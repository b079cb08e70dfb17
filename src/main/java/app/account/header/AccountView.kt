/*
 * Declares the calls a presenter makes on the account screen: free-rides loading and visibility,
 * an optional subscription, the profile and errors.
 */
package app.account.header

import mvp.BaseView
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.subscription.model.Subscription

interface AccountView : BaseView {

	fun setFreeRidesLoading(loading: Boolean)

	fun setFreeRidesVisible(visible: Boolean)

	fun showSubscription(subscription: Subscription?)

	fun showProfile(profile: UserProfile)

	fun showError()
}
