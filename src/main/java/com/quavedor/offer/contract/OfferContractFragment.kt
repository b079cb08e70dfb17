/*
 * Shows a paged list of offer contracts by filling in the shared paging-list screen with its view
 * model, adapter, empty-state texts and error messages. The view model comes from the injected
 * provider through a custom factory, so injection must be done before the view model is first
 * read. After that, the fragment's view model store keeps the instance. Tapping a contract logs a
 * selection tagged "contracts" and then navigates to that contract's offer.
 */
package com.quavedor.offer.contract

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsSink
import app.di.offers.Strings
import app.di.offers.trackOfferSelected
import app.offers.OfferContractPagingAdapter
import app.offers.OfferContractViewModel
import app.paging.BasePagingListFragment
import app.resources2.DimenRes
import app.zones.ZoneFeatureConfig
import com.quavedor.data.offer.contract.OfferContract
import javax.inject.Inject
import javax.inject.Provider
import navigation.navigateSafelyDefault
import recycler.EdgeSpacingDecoration

class OfferContractFragment : BasePagingListFragment<OfferContract>() {

    companion object {
        fun create(): OfferContractFragment {
            return OfferContractFragment()
        }
    }

    @Inject
    lateinit var viewModelProvider: Provider<OfferContractViewModel>

    // The factory hands out the injected view model instance
    override val viewModel by viewModels<OfferContractViewModel> {
        // The factory ignores modelClass and always returns the provider's instance; the unchecked
        // cast holds only because this delegate asks for OfferContractViewModel.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelProvider.get() as T
            }
        }
    }

    @Inject
    lateinit var flavorConfig: ZoneFeatureConfig

    @Inject
    lateinit var analytics: AnalyticsSink

    private val noContentTitleRes = app.di.offers.Strings.offer_contracts__no_content__title
    private val noContentSubtitleRes = app.di.offers.Strings.offer_contracts__no_content__subtitle

    @StringRes
    override val emptyTitleRes: Int = noContentTitleRes

    @StringRes
    override val emptySubtitleRes: Int = noContentSubtitleRes

    override fun createPagingAdapter(): OfferContractPagingAdapter {
        // The adapter takes the zone's offer summary setup and a click callback; analytics is sent
        // before navigation for each tap.
        return OfferContractPagingAdapter(flavorConfig.offersSummarySetup) { contract ->
            analytics.trackOfferSelected("contracts", contract.offer)
            findNavController().navigateSafelyDefault(ContractNavigation.toDirections(contract.offer))
        }
    }

    /**
     * Both error getters return the same generic message; they are getters because getString needs
     * the fragment to be attached.
     */
    override val refreshErrorMessage: String get() = getString(Strings.alert__unknown_error__message)

    override val loadMoreErrorMessage: String get() = getString(Strings.alert__unknown_error__message)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Turning clipping off lets item views draw outside the list's bounds.
        binding.recyclerView.clipChildren = false
        binding.recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                horizontalSpacing = requireContext().resources.getDimensionPixelSize(DimenRes.margin_medium)
            )
        )

        // Clipping and edge spacing are set before the base class's own view setup runs.
        super.onViewCreated(view, savedInstanceState)
    }
}
