/*
 * Shows the end-of-rental summary: a price breakdown list, a report-problem button and a done
 * button whose clicks feed the presenter. The presenter comes from an injected Provider and calls
 * render. For Idle, render hides the view. For RentalEnded, it fills the list, points the report
 * button at that rental and makes the view visible.
 */
package com.quavedor.feature.map.rental.views.rental.afterrental

import android.content.Context
import android.util.AttributeSet
import com.quavedor.data.rental.model.PriceBreakdown
import com.quavedor.feature.reportproblem.ProblemContext
import com.quavedor.feature.reportproblem.ReportProblemActivity
import com.jakewharton.rxbinding3.view.clicks
import app.di.afterrental.AfterRentalView
import app.binding2.AfterRentBinding
import app.extensions.viewGroupBinding
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Provider
import activity.BindingMviLayout
import app.rental.RentalStatus
import app.tripdetail.NameValueAdapter
import app.tripdetail.TripDetailItemsFactory

class AfterRentalViewGroup(
    context: Context,
    attrs: AttributeSet
) : BindingMviLayout<AfterRentalView, AfterRentalPresenter, AfterRentBinding>(context, attrs),
    AfterRentalView {

    override val binding: AfterRentBinding by viewGroupBinding(AfterRentBinding::inflate)

    init {
        // Absorb touches so they don't fall through to the views behind.
        isClickable = true
    }

    private val adapter = NameValueAdapter()

    /**
     * Initializers and init blocks run in declaration order, so this block must stay below the
     * adapter property or it would assign an uninitialized adapter.
     */
    init {
        binding.priceBreakdownRecycler.adapter = adapter
    }

    override fun getMvpView(): AfterRentalViewGroup = this

    /**
     * The presenter Provider must be injected before this is called; otherwise the lateinit access
     * throws.
     */
    override fun createPresenter(): AfterRentalPresenter =
        presenter.get()

    @Inject
    lateinit var presenter: Provider<AfterRentalPresenter>

    private fun showPriceBreakdown(priceBreakdown: PriceBreakdown, privateFleetName: String?) {
        // Items are replaced on every render. The second argument is passed as null, and the
        // subscription title is null when there is no subscription.
        adapter.items = (
            TripDetailItemsFactory.buildItems(
                context,
                null,
                priceBreakdown.billableDuration,
                privateFleetName,
                priceBreakdown.duration,
                priceBreakdown.basePrice,
                priceBreakdown.discountBreakdown,
                priceBreakdown.totalPrice,
                priceBreakdown.subscription?.title,
                priceBreakdown.pricingDescription
            )
        )
    }

    private fun setupReportProblemButton(rental: RentalStatus) {
        // The listener is replaced on each render, so the report always carries the ids of the
        // most recently rendered rental.
        binding.reportProblemButton.setOnClickListener {
            ReportProblemActivity.start(
                context,
                ProblemContext.Trip(rental.rentalId, rental.systemId)
            )
        }
    }

    override fun render(viewState: AfterRentalViewState) {
        // The when is exhaustive over the sealed state, so every state sets visibility.
        visibility = when (viewState) {
            AfterRentalViewState.Idle ->
                GONE

            is AfterRentalViewState.RentalEnded -> {
                showPriceBreakdown(viewState.priceBreakdown, viewState.privateFleetName)
                setupReportProblemButton(viewState.rental)
                VISIBLE
            }
        }
    }

    /**
     * Each read creates a new clicks observable on the done button.
     */
    override val clicks: Observable<Unit>
        get() = binding.doneButton.clicks()
}
