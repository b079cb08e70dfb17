/*
 * Floating action button whose icon shows whether the injected filter hides any vehicle IDs. While
 * attached to a window it subscribes to the filter's hiddenIds stream and switches between the on
 * and off filter icons on the main thread. It drops the subscription on detach, so a later attach
 * starts a fresh one.
 */
package com.quavedor.map.vehiclemodelfilter

import android.content.Context
import android.util.AttributeSet
import activity.ViewInjector
import app.configuration.HiddenVehicleFilter
import drawables.FilterIcons
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers

class VehicleFilterFab(context: Context, attrs: AttributeSet?) :
    com.google.android.material.floatingactionbutton.FloatingActionButton(context, attrs) {

    init {
        // Injection is skipped in the layout editor preview, where vehicleModelController stays
        // uninitialised.
        if (!isInEditMode) {
            ViewInjector.inject(this)
        }
    }

    @Inject
    lateinit var vehicleModelController: HiddenVehicleFilter

    private val disposables = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables += vehicleModelController.hiddenIds
            .map { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hasFilters ->
                if (hasFilters) {
                    setImageResource(FilterIcons.ic_filter_on)
                } else {
                    setImageResource(FilterIcons.ic_filter_off)
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
}
