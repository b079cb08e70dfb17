/*
 * Shows a list of HubVehicle rows in a RecyclerView and drives a fade index that all rows share
 * through one BehaviorSubject. While the adapter is attached to a RecyclerView, an Rx interval
 * pushes FadeTo values into that subject. Each view holder receives the subject plus a callback
 * that stops the interval and advances the index by one as a manual fade. Assigning a new vehicle
 * list refreshes every row, and assigning a new interval subscription disposes the previous one.
 */
package app.account2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HubDetailsListRowBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * RecyclerView adapter showing vehicles, with a periodic fade shared by all rows.
 */
class VehicleAdapter(
    private val onVehicleClick: (HubVehicle) -> Unit
) : RecyclerView.Adapter<VehicleItemViewHolder>() {

    /**
     * Starts at index 0, non-manual, so its value is never null and rows bound before the interval
     * starts still read a defined state.
     */
    private val fadeSubject = BehaviorSubject.createDefault(FadeTo(0, false))
    /**
     * Each assignment disposes the subscription it replaces, so attaching again without a detach
     * does not leave two intervals running.
     */
    private var intervalDisposable by IntervalDisposableProperty(Disposables.empty())

    var vehicles: List<HubVehicle> by VehiclesProperty(emptyList())

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = vehicles.size

    override fun getItemId(position: Int): Long = vehicles[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: VehicleItemViewHolder, position: Int) {
        holder.bind(vehicles[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val source = HubDetailsListRowBinding.inflate(inflater, parent, false)
        return VehicleItemViewHolder(source, onVehicleClick, fadeSubject) { onIntervalTick() }
    }

    override fun onViewAttachedToWindow(holder: VehicleItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.bindFadeIndex()
    }

    override fun onViewDetachedFromWindow(holder: VehicleItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.disposeFade()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Emits FadeTo(0) at once, then FadeTo(1) after 600 ms, FadeTo(2) at 4100 ms and one more
        // every 3500 ms; startWith supplies index 0 because the first tick maps to 1.
        intervalDisposable = Observable
            .interval(600L, 3500L, TimeUnit.MILLISECONDS)
            .map(TickToFade)
            .startWith(FadeTo(0, false))
            .subscribe(Consumer { value -> fadeSubject.onNext(value) })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        intervalDisposable.dispose()
    }

    // Stops the periodic fade and moves on to the next index as a manual fade.
    private fun onIntervalTick() {
        // Once stopped here, the periodic fade stays off until the adapter is attached to a
        // RecyclerView again.
        intervalDisposable.dispose()
        val current = requireNotNull(fadeSubject.value)
        fadeSubject.onNext(FadeTo(current.index + 1, true))
    }

    data class FadeTo(val index: Int, val isManualFade: Boolean)

    private object TickToFade : (Long) -> FadeTo {
        override fun invoke(tick: Long): FadeTo = FadeTo(tick.toInt() + 1, false)
    }

    private class IntervalDisposableProperty(value: Disposable) :
        ObservableProperty<Disposable>(value) {
        override fun afterChange(prop: KProperty<*>, oldValue: Disposable, newValue: Disposable) {
            oldValue.dispose()
        }
    }

    private inner class VehiclesProperty(value: List<HubVehicle>) : ObservableProperty<List<HubVehicle>>(value) {
        override fun afterChange(
            prop: KProperty<*>,
            oldValue: List<HubVehicle>,
            newValue: List<HubVehicle>
        ) {
            // Runs on every assignment, even of an equal list, and redraws all rows.
            notifyDataSetChanged()
        }
    }
}
