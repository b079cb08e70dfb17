/*
 * Controls three card slots of a subscription screen, each a ViewStub. The show methods make one
 * card visible and hide the other two. Bindings for inflated cards are created once and cached by
 * the stub's inflated id, so later show or get calls reuse them. The get methods only return a
 * binding and leave visibility unchanged. getVisibleStub and getVisibleCardView report which slot
 * is currently shown.
 */
package app.subscription.injection

import android.view.View
import android.view.ViewStub
import app.ui.subscription.SubscriptionCancelBinding
import app.ui.subscription.SubscriptionFragmentBinding
import app.ui.subscription.SubscriptionPlanBinding
import app.ui.subscription.SubscriptionStartsAtBinding
import androidx.viewbinding.ViewBinding

class SubscriptionCardStubsManager(private val binding: SubscriptionFragmentBinding) {

    /**
     * Lazy, so the stubs are read from the binding on first use; the list order decides which stub
     * getVisibleStub returns if several are visible.
     */
    private val stubs by lazy {
        listOf(binding.currentStub, binding.publicStub, binding.nextStub)
    }

    // Bindings of already inflated cards, keyed by the stub's inflated id
    private val stubCache: MutableMap<Int, ViewBinding> = mutableMapOf()

    /**
     * Returns the cached binding for this stub, or runs create and caches its result. The cast
     * assumes each inflated id is always used with one binding type.
     */
    private fun <T : ViewBinding> ViewStub.searchForExistingBindingOrAdd(create: () -> T): T =
        (stubCache[this.inflatedId] ?: create().also { stubCache[this.inflatedId] = it }) as T

    // Shows the given stub's card and hides all other cards
    private fun <T : ViewBinding> ViewStub.showSubscriptionCard(create: () -> T): T {
        var result: T? = null
        stubs.forEach {
            if (it == this) {
                // Making a ViewStub visible inflates it the first time, and that must happen
                // before create looks up the inflated view by id.
                it.visibility = View.VISIBLE
                result = it.searchForExistingBindingOrAdd(create)
            } else {
                it.visibility = View.GONE
            }
        }
        // Non-null only when this stub is one of the three in stubs.
        return requireNotNull(result)
    }

    /**
     * Throws NoSuchElementException when no stub is visible.
     */
    fun getVisibleStub(): ViewStub = stubs.first { it.visibility == View.VISIBLE }

    /**
     * Returns null when nothing is cached yet or the visible stub's card was never bound. With an
     * empty cache getVisibleStub is never called, so nothing throws when no card is shown.
     */
    fun getVisibleCardView(): View? = stubCache.takeIf { it.isNotEmpty() }
        ?.entries?.firstOrNull { getVisibleStub().inflatedId == it.key }?.value?.root

    fun getSubscriptionCurrentBinding(): SubscriptionCancelBinding {
        // Binds without changing visibility, so the stub must already be inflated, for example by
        // showCurrentSubscriptionCard, or the id lookup finds no view.
        return binding.currentStub.searchForExistingBindingOrAdd {
            SubscriptionCancelBinding.bind(binding.root.findViewById<View>(binding.currentStub.inflatedId))
        }
    }

    fun getSubscriptionPublicBinding(): SubscriptionPlanBinding {
        return binding.publicStub.searchForExistingBindingOrAdd {
            SubscriptionPlanBinding.bind(binding.root.findViewById<View>(binding.publicStub.inflatedId))
        }
    }

    fun showCurrentSubscriptionCard(): SubscriptionCancelBinding {
        return binding.currentStub.showSubscriptionCard {
            SubscriptionCancelBinding.bind(binding.root.findViewById<View>(binding.currentStub.inflatedId))
        }
    }

    fun showNextSubscriptionCard(): SubscriptionStartsAtBinding {
        return binding.nextStub.showSubscriptionCard {
            SubscriptionStartsAtBinding.bind(binding.root.findViewById<View>(binding.nextStub.inflatedId))
        }
    }

    fun showPublicSubscriptionCard(): SubscriptionPlanBinding {
        return binding.publicStub.showSubscriptionCard {
            SubscriptionPlanBinding.bind(binding.root.findViewById<View>(binding.publicStub.inflatedId))
        }
    }
}
