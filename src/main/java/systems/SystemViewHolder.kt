/*
 * Fills one list row from a SystemModel: the name in the current locale, an optional phone panel
 * with a dial button, and a static map image of the system's center point.
 */
package systems

import android.view.View

import app.extensions.RepositoryClearer
import app.extensions.StaticMapUrlProvider
import app.extensions.dialPhone

import app.binding2.SystemItemBinding

import recycler.BaseViewHolder

internal class SystemViewHolder(
    private val binding: SystemItemBinding,
    private val staticMapUrlProvider: StaticMapUrlProvider
) : BaseViewHolder<SystemModel>(binding.root) {

    override fun bind(item: SystemModel) {
        binding.systemNameText.text = item.getLocalizedName(RepositoryClearer.currentLocale(itemView.context))

        // Clearing the listener matters because a recycled row may still hold the previous item's
        // dial action.
        if (item.formattedPhoneNumber == null) {
            binding.phoneNumberPanel.visibility = View.GONE
            binding.callButton.setOnClickListener(null)
        } else {
            binding.phoneNumberPanel.visibility = View.VISIBLE
            binding.phoneNumberText.text = item.formattedPhoneNumber
            binding.callButton.setOnClickListener { view -> view.context.dialPhone(item.formattedPhoneNumber) }
        }

        // The map URL is rebuilt on every bind from the row's context and the item's center point.
        binding.mapImage.loadUrl(staticMapUrlProvider.buildStaticMapUrl(itemView.context, item.centerPoint))
    }
}
