/*
 * Shows the systems list screen. The presenter is injected lazily and obtained through
 * createPresenter. Once the layout exists, the fragment installs a SystemsAdapter, and showSystems
 * pushes each new list from the presenter into that adapter.
 */
package systems

import activity.InjectedMvpFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.di.LayoutIds
import app.extensions.StaticMapUrlProvider
import app.extensions.fragmentViewBinding

import app.binding2.RecyclerBinding

import dagger.Lazy

import javax.inject.Inject

import recycler.fadeIn
import recycler.requireAdapter

internal class SystemsFragment : InjectedMvpFragment<SystemsView, SystemsPresenter>(), SystemsView {

    private val binding by fragmentViewBinding(RecyclerBinding::bind)

    companion object {
        fun create() = SystemsFragment()
    }

    /**
     * Lazy delays building the presenter until the base class asks for it through createPresenter.
     */
    @Inject
    lateinit var presenter: Lazy<SystemsPresenter>

    @Inject
    lateinit var staticMapUrlProvider: StaticMapUrlProvider

    override fun createPresenter(): SystemsPresenter {
        return presenter.get()
    }

    override fun showSystems(viewState: List<SystemModel>) {
        // Assumes onViewCreated has already installed a SystemsAdapter on the recycler view.
        binding.recyclerView.requireAdapter<SystemsAdapter>().setSystems(viewState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_other_systems, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new fragment view gets a fresh adapter, so lists can only be shown after this step.
        binding.recyclerView.adapter = SystemsAdapter(staticMapUrlProvider)
        binding.recyclerView.fadeIn()
    }
}
