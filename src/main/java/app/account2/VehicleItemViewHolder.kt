/*
 * Binds a HubVehicle to a list row, setting the bonus badge, id row, range text and identifying
 * image, and passes row and image clicks to the supplied callbacks. Separately, bindFadeIndex
 * keeps the identifying image in step with a shared fade-index stream, offset by the image's
 * firstViewIndex, and disposeFade stops that. The delegated fadeDisposable property disposes the
 * previous subscription on each reassignment, so repeated calls leave only one active.
 */
package app.account2

import android.view.View
import app.binding2.HubDetailsListRowBinding
import app.di.StringResources
import app.di.cache.formatDistance
import app.map.contracts.Optional
import app.service.di.FlavorConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import recycler.BaseViewHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VehicleItemViewHolder(
    private val binding: HubDetailsListRowBinding,
    private val onVehicleClick: (vehicle: HubVehicle) -> Unit,
    private val fadeToIndexObservable: Observable<VehicleAdapter.FadeTo>,
    private val onVehicleIdentifyingImageClick: () -> Unit
) : BaseViewHolder<HubVehicle>(binding.root) {

    /**
     * Set on every bind. A row click before the first bind throws, because lateinit is read
     * uninitialized.
     */
    private lateinit var currentVehicle: HubVehicle
    private val firstViewIndex = binding.vehicleIdentifyingImage.firstViewIndex
    private var fadeDisposable: Disposable by FadeDisposableProperty(Disposables.empty())

    init {
        binding.root.setOnClickListener(this::handleVehicleClick)
        binding.vehicleIdentifyingImage.setOnClickListener(this::handleIdentifyingImageClick)
    }

    private fun handleVehicleClick(view: View) {
        onVehicleClick(currentVehicle)
    }

    private fun handleIdentifyingImageClick(view: View) {
        onVehicleIdentifyingImageClick()
    }

    override fun bind(item: HubVehicle) {
        currentVehicle = item
        binding.bonusVehicleBadge.visibility = when (item.incentive) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        with(binding.vehicleIdRow) {
            // The id row is hidden only when license plates are disabled in config and the plate
            // is anything other than Unavailable. Otherwise the id is shown.
            when (!FlavorConfig.isLicensePlateEnabled() && item.licensePlate != Optional.Unavailable) {
                true -> container.visibility = View.GONE
                else -> {
                    binding.vehicleIdRow.vehicleIdText.text = item.id
                    binding.vehicleIdRow.container.visibility = View.VISIBLE
                }
            }

        }

        // An Uninitialized range hides the layout. Unavailable still shows it with the unknown
        // placeholder, and a value such as 1500 is passed through formatDistance into the range
        // string.
        when (val range = item.rangeInMeters) {
            Optional.Uninitialized -> binding.rangeLayout.visibility = View.GONE
            Optional.Unavailable, is Optional.Value<Int> -> {
                with(binding.rangeLayout) {
                    visibility = View.VISIBLE

                    binding.rangeText.text = range.getOrNull()?.let {
                        itemView.context.getString(StringResources.vehicle__range, itemView.context.formatDistance(it))
                            ?: itemView.context.getString(StringResources.placeholder__unknown)
                    } ?: itemView.context.getString(StringResources.placeholder__unknown)
                }
            }
        }

        binding.vehicleIdentifyingImage.bindAndStart(item.licensePlate.getOrNull(), item.vehicleModel?.imageKey)

    }

    fun bindFadeIndex() {
        // blockingFirst holds the calling thread until the stream emits, so the image starts at
        // the current index before the live subscription begins. For example, index 2 with
        // firstViewIndex 1 selects view 3.
        val viewIndex = fadeToIndexObservable.blockingFirst().index + firstViewIndex
        binding.vehicleIdentifyingImage.setView(viewIndex)

        fadeDisposable = fadeToIndexObservable
            .map { (firstViewIndex + it.index) to it.isManualFade }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (viewIndex, isManualFade) ->  binding.vehicleIdentifyingImage.showViewAt(viewIndex, isManualFade)}
    }

    fun disposeFade() {
        fadeDisposable.dispose()
    }

    // Disposes the previous subscription whenever a new one is assigned
    private class FadeDisposableProperty(initial: Disposable) : ObservableProperty<Disposable>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: Disposable, newValue: Disposable) {
            oldValue.dispose()
        }
    }
}
