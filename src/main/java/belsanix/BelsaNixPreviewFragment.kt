/*
 * Shows a titled carousel of benefit cards and reports the type of a tapped card to the parent
 * through a fragment result. A LiveData of cards from the injected state holder feeds the adapter
 * and decides whether the whole section is shown. The adapter is created with the fragment but
 * outlives each view, so the data observers registered in setupRecyclerView are tracked and
 * removed in onDestroyView. The title, the subtitle, the section title and the hiding flag are
 * read from the arguments set by create.
 */
package belsanix

import activity.InjectedBase
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.benefit.ui.BelsaNixSectionBinding
import app.extensions.TextBinding
import app.extensions.fragmentViewBinding
import recycler.AdapterChangeObserver

internal class BelsaNixPreviewFragment : InjectedBase(R.layout.fragment_benefit_cards_preview) {

    /**
     * A card tap publishes that card's type under a fixed result key, so any listener for that key
     * in the parent fragment manager receives it.
     */
    private val adapter =
        BelsaNixAdapter { benefitCardItem ->
            setFragmentResult(
                "benefit_cards_preview_result",
                bundleOf(
                    "benefit_cards_preview_result_value" to benefitCardItem.type,
                ),
            )
        }

    /**
     * Both a missing key and the null that create stores for an omitted title make getInt return
     * 0.
     */
    private val titleRes by lazy { arguments?.getInt("benefit_cards_preview_title") ?: 0 }
    private val subtitleRes by lazy { arguments?.getInt("benefit_cards_preview_subtitle") ?: 0 }
    private val sectionTitleRes by lazy { arguments?.getInt("benefit_cards_preview_section_title") ?: 0 }
    /**
     * This is null when there are no arguments, so the visibility check compares it with true
     * rather than treating it as a Boolean.
     */
    private val hideWhenAllConnected by lazy {
        arguments?.getBoolean("benefit_cards_preview_hide_when_all_connected", false)
    }


    /**
     * This must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cardsStateViewModel: BelsaNixStateHolder

    /**
     * Without this list, each recreated view would stack another set of observers on the same
     * adapter, and the old ones would still touch the old view's binding.
     */
    private val registeredObservers = mutableListOf<RecyclerView.AdapterDataObserver>()

    private val binding by fragmentViewBinding(BelsaNixSectionBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        TextBinding.setTextResource(binding.title, titleRes)
        TextBinding.setTextResource(binding.subtitle, subtitleRes)
        TextBinding.setTextResource(binding.sectionTitle, sectionTitleRes)

        setupRecyclerView()

        // For example, with the hiding flag true, cards [A connected, B disconnected] leave the
        // section visible, and [A connected] alone hides it.
        cardsStateViewModel.getCards().observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // Hidden when there is nothing to show, or when asked to and every card is connected
            binding.root.visibility =
                if (items.isEmpty() || (hideWhenAllConnected == true && !containsDisconnectedCard(items))) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    override fun onDestroyView() {
        // The observers are removed before super runs, while the binding they capture still
        // belongs to this view.
        registeredObservers.forEach { adapter.unregisterAdapterDataObserver(it) }
        registeredObservers.clear()
        super.onDestroyView()
    }

    private fun containsDisconnectedCard(items: List<BenefitCardItem>) =
        items.any { !it.isConnected }

    private fun setupRecyclerView() {
        val recyclerView = binding.belsaNixCarousel
        recyclerView.adapter = adapter

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        // The indicator is tied to the snap helper so that its position follows the page the
        // carousel snaps to.
        binding.indicator.attachToRecyclerView(recyclerView, snapHelper)
        val indicatorObserver = binding.indicator.getAdapterDataObserver()
        // The indicator also listens to the adapter, so it sees item changes that arrive after a
        // submitList.
        adapter.registerAdapterDataObserver(indicatorObserver)
        registeredObservers += indicatorObserver

        adapter.registerAdapterDataObserver(
            AdapterChangeObserver {
                // For example, 3 cards show the indicator and allow overscroll, while 1 card hides
                // the indicator and turns overscroll off.
                val isScrollable = adapter.currentList.size > 1
                binding.indicator.visibility = if (isScrollable) View.VISIBLE else View.GONE
                binding.belsaNixCarousel.overScrollMode =
                    if (isScrollable) {
                        View.OVER_SCROLL_ALWAYS
                    } else {
                        View.OVER_SCROLL_NEVER
                    }
            }.also { registeredObservers += it },
        )
    }

    companion object {
        /**
         * Omitted resource ids are stored as null, and the fragment reads them back as 0.
         */
        fun create(
            @StringRes title: Int? = null,
            @StringRes subtitle: Int? = null,
            @StringRes sectionTitle: Int? = null,
            hideWhenAllConnected: Boolean,
        ): BelsaNixPreviewFragment {
            val fragment = BelsaNixPreviewFragment()
            fragment.arguments =
                bundleOf(
                    "benefit_cards_preview_title" to title,
                    "benefit_cards_preview_subtitle" to subtitle,
                    "benefit_cards_preview_section_title" to sectionTitle,
                    "benefit_cards_preview_hide_when_all_connected" to hideWhenAllConnected,
                )
            return fragment
        }
    }
}
