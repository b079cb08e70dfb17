/*
 * A Material chip that shows how many offer contracts are active and warns when one of them ends
 * soon. showContracts cancels any earlier subscription and then either emits a single no-contract
 * state or re-checks the list every second. Each check is mapped to a ContractState, and repeated
 * states are dropped. The subscriber runs on the main thread and sets the style, text, visibility
 * and alpha. The chipStyle delegate recolors the chip only when the style changes, and the
 * contracts field is shared with the click handler, which opens a bottom sheet with the latest
 * list.
 */
package com.quavedor.feature.map.rental.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.res.anim.R.attr as ColorAttrs
import com.quavedor.data.offer.contract.OfferContract
import com.google.android.material.chip.Chip
import dialog.replace
import app.extensions.dp
import app.extensions.getThemeColor
import app.extensions.requireDrawable
import app.extensions.setDrawableAlpha
import duration.format.AbbreviatedDurationFormatter
import app.di.offers.Drawables
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import jf.ContractsBottomSheetFragment
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import app.di.OfferContractStringIds
import app.di.StringResources
import app.resources2.AttrRes
import java.util.concurrent.TimeUnit

class CurrentContractsChip(context: Context, attrs: AttributeSet) : Chip(context, attrs) {
    /**
     * Each entry holds theme attribute ids, not colors; ChipStyleObserver resolves them through
     * getThemeColor when the style is applied, and all three entries keep the chip enabled.
     */
    private enum class ChipStyle(
        val chipBackgroundColor: Int,
        val chipForegroundColor: Int,
        val enabled: Boolean
    ) {
        ActiveOffers(
            AttrRes.colorSuccess,
            AttrRes.colorOnSuccess,
            true
        ),
        SoonExpiringOffersWarning(
            AttrRes.colorWarning,
            AttrRes.colorOnWarning,
            true
        ),
        NoContract(
            ColorAttrs.colorOnSurface,
            ColorAttrs.colorSurface,
            true
        )
    }

    /**
     * Starts out already disposed, so the first disposeSubscription call in showContracts has
     * nothing to cancel.
     */
    private var disposable: Disposable = Disposables.disposed()

    private val chipStyleDelegate = ChipStyleDelegate(this)
    /**
     * Reading this before the first assignment throws, and every assignment runs through
     * ChipStyleObserver.afterChange.
     */
    private var chipStyle: ChipStyle by chipStyleDelegate

    /**
     * Invoked after every setVisibility call, including the VISIBLE set on each state update, so
     * it can fire once per emitted state.
     */
    var visibilityChangeListener: ((Int) -> Unit)? = null

    /**
     * Volatile because the timer stream writes it on the interval scheduler before observeOn,
     * while the click handler reads it on the main thread.
     */
    @Volatile
    private var contracts: List<OfferContract> = emptyList()

    init {
        // mutate gives this chip its own drawable state, so the alpha change does not reach other
        // users of the same resource.
        val icon = context.requireDrawable(Drawables.ic_offer_contract)
            .mutate()
            .also {
                it.setDrawableAlpha(transparency = 0.7f)
            }
        chipIcon = icon

        chipStartPadding = dp(10).toFloat()

        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Calling this again replaces the click listener and disposes the previous stream before a new
     * one starts.
     */
    fun showContracts(durationFormatter: AbbreviatedDurationFormatter, expirationThreshold: Duration, contracts: List<OfferContract>) {
        attachClickListener()
        this.contracts = contracts
        disposeSubscription()

        val chipState = if (contracts.isEmpty()) {
                Observable.just<ContractState>(ContractState.NoContractsActive)
            } else {
                // Re-evaluates the contracts every second until none of them is active anymore.
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .scan(contracts) { acc, _ ->
                        val now = Instant.now()
                        // scan first emits the seed list unchanged and then, on each tick, updates
                        // the previous result, so every status is carried forward from the last
                        // check.
                        acc.map { it.updateStatus(forDate = now.atZone(ZoneOffset.UTC)) }
                    }
                    .doOnNext { this.contracts = it }
                    .map { updatedContracts ->
                        val activeContracts = updatedContracts.filter { it.status is OfferContract.Status.Active }
                        // For example, when every contract's status has moved past Active, this
                        // yields NoContractsActive, and the takeUntil below then completes the
                        // stream.
                        if (activeContracts.isEmpty()) {
                            ContractState.NoContractsActive
                        } else {
                            // Null means that no active contract with an end time falls within the
                            // threshold.
                            val timeToNextExpiration = findNearestExpiration(
                                activeContracts = activeContracts,
                                thresholdExpiration = expirationThreshold
                            )

                            if (timeToNextExpiration == null) {
                                ContractState.NoContractsExpiringSoon(activeContracts.size)
                            } else {
                                ContractState.ContractAboutToExpire(
                                    numberActive = activeContracts.size,
                                    durationLeft = timeToNextExpiration
                                )
                            }
                        }
                    }
                    .takeUntil(Predicate { state -> state == ContractState.NoContractsActive })
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
            }

        // Because of distinctUntilChanged, the UI only updates when the count or the remaining
        // duration differs from the previous emission.
        this.disposable = chipState.subscribeBy { state ->
            when (state) {
                is ContractState.NoContractsExpiringSoon -> {
                    chipStyle = ChipStyle.ActiveOffers
                    // The count selects the plural form and is also passed as the format argument.
                    text = context.resources.getQuantityString(OfferContractStringIds.active_offer_contracts__pill_title__some, state.numberActive, state.numberActive)
                    visibility = View.VISIBLE
                    alpha = 1f
                }

                is ContractState.ContractAboutToExpire -> {
                    chipStyle = ChipStyle.SoonExpiringOffersWarning
                    // The format arguments are the active count and the formatted time until the
                    // nearest expiry.
                    text = context.resources.getQuantityString(OfferContractStringIds.active_offer_contracts__pill_title__expiring_soon, state.numberActive, state.numberActive, durationFormatter.format(context, state.durationLeft))
                    visibility = View.VISIBLE
                    alpha = 1f
                }

                is ContractState.NoContractsActive -> {
                    chipStyle = ChipStyle.NoContract
                    text = context.getString(StringResources.active_offer_contracts__pill_title__none)
                    visibility = View.VISIBLE
                    // Dimmed, but still enabled and clickable, because the NoContract style sets
                    // enabled to true.
                    alpha = 0.4f
                }
            }
        }
    }

    /**
     * Returns the smallest time left among the active contracts whose end lies within the
     * threshold. For example, with a 10-minute threshold and contracts ending in 25, 8 and 3
     * minutes, the result is 3 minutes. Contracts that are not Active or have no until value are
     * skipped, and a negative duration also counts, since it is below the threshold.
     */
    private fun findNearestExpiration(activeContracts: List<OfferContract>, thresholdExpiration: Duration, now: Instant = Instant.now()): Duration? {
        var nearestExpiration: Duration? = null
        activeContracts.forEach { contract ->
            val status = contract.status as? OfferContract.Status.Active ?: return@forEach

            val until = status.until ?: return@forEach
            val expirationIn = Duration.between(now, until)
            if (expirationIn <= thresholdExpiration) {
                if ((nearestExpiration == null) || (expirationIn <= nearestExpiration!!)) {
                    nearestExpiration = expirationIn
                }
            }
        }
        return nearestExpiration
    }

    fun disposeSubscription() {
        disposable.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the per-second timer when the view leaves the window.
        disposeSubscription()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        visibilityChangeListener?.invoke(visibility)
    }

    private fun attachClickListener() {
        setOnClickListener { view ->
            openContractsSheet(view)
        }
    }

    private fun openContractsSheet(view: View) {
        // Uses the latest list, which the timer stream keeps refreshed with updated statuses.
        val sheet = ContractsBottomSheetFragment.newInstance(contracts)

        // findFragment throws if this view is not hosted inside a fragment.
        val fragmentManager = view.findFragment<Fragment>().childFragmentManager
        sheet.replace(
            fragmentManager = fragmentManager,
            tag = "contracts_bottom_sheet"
        )
    }

    /**
     * The mapped outcome of one check, compared by distinctUntilChanged to skip unchanged updates.
     */
    private sealed class ContractState {
        data object NoContractsActive : ContractState()

        data class NoContractsExpiringSoon(val numberActive: Int) : ContractState()

        data class ContractAboutToExpire(
            val numberActive: Int,
            val durationLeft: Duration
        ) : ContractState()
    }

    /**
     * Wraps a nullable ObservableProperty so that chipStyle is exposed as non-null while still
     * getting a change callback.
     */
    private class ChipStyleDelegate(chip: CurrentContractsChip) : ReadWriteProperty<Any?, ChipStyle> {
        private val observer = ChipStyleObserver(chip)

        override fun getValue(thisRef: Any?, property: KProperty<*>): ChipStyle {
            return observer.getValue(thisRef, property)
                ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: ChipStyle) {
            observer.setValue(thisRef, property, value)
        }
    }

    private class ChipStyleObserver(private val chip: CurrentContractsChip) : ObservableProperty<ChipStyle?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: ChipStyle?, newValue: ChipStyle?) {
            // This holds, because the delegate's setValue only accepts a non-null ChipStyle.
            val newStyle = requireNotNull(newValue)

            // While a contract is about to expire, the state changes every second but the style
            // does not, so this check skips resolving the colors again.
            if (oldValue != newStyle) {
                chip.chipBackgroundColor = ColorStateList.valueOf(chip.context.getThemeColor(newStyle.chipBackgroundColor))

                val colorOnBackground = chip.context.getThemeColor(newStyle.chipForegroundColor)
                chip.chipIconTint = ColorStateList.valueOf(colorOnBackground)
                chip.setTextColor(colorOnBackground)
                chip.isEnabled = newStyle.enabled
            }
        }
    }
}
