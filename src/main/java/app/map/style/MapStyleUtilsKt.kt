/*
 * Extension helpers for building a Mapbox style: shared filter expressions, bulk image and layer
 * insertion, a throttled stream of camera states, expression stops and a location puck. Camera
 * ticks carry no data, so the current camera state is read after skipping and throttling, and
 * repeated equal states are then dropped.
 */
package app.map.style

import android.content.Context
import android.graphics.Bitmap
import app.extensions.getDrawableCompat
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Observer
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.subscribeCameraChange
import com.mapbox.maps.extension.observable.unsubscribeCameraChange
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.R
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeUnit

/**
 * An all with no conditions, which matches every feature.
 */
private val defaultFilter by lazy {
    Expression.all {}
}

/**
 * Negates the empty all, so it matches no feature.
 */
private val notExpression = Expression.not {
    all {}
}

fun Expression.Companion.defaultNotExpression() = notExpression

fun Style.addImages(images: Map<String, Bitmap>) =
    images.forEach { (id, image) -> addImage(id, image) }

fun Style.addLayersBelow(below: String, vararg layers: Layer) {
    addLayersBelow(below, layers = layers.asList())
}


/**
 * Layers are added from last to first, each directly under below, so the list reads top to bottom:
 * [A, B] below X gives B, A, X from the bottom up. Mid-loop, only a change in list size is
 * detected.
 */
fun Style.addLayersBelow(below: String, layers: List<Layer>) {
    val size = layers.size
    layers.lastIndex.downTo(0).forEach { i ->
        if (layers.size != size) {
            throw ConcurrentModificationException()
        }
        LayerUtils.addLayerBelow(this, layers[i], below)
    }
}

/**
 * Each layer goes directly above above, so later layers push earlier ones up: [A, B] above X gives
 * X, B, A, the same order addLayersBelow produces.
 */
fun Style.addLayersAbove(above: String, layers: Collection<Layer>) {
    layers.forEach { layer ->
        LayerUtils.addLayerAbove(this, layer, above)
    }
}

/**
 * Each subscriber registers its own observer, and cancelling removes it. LATEST keeps only the
 * newest pending tick for a slow consumer.
 */
private fun MapboxMap.cameraMoveFlow(): Flowable<Unit> =
    Flowable.create({ emitter ->
        val observer = Observer { emitter.onNext(Unit) }
        this.subscribeCameraChange(observer)
        emitter.setCancellable {
            this.unsubscribeCameraChange(observer)
        }
    }, BackpressureStrategy.LATEST)

// Skips the first camera event and throttles the rest to one per 100 ms.
fun MapboxMap.cameraStateFlow(): Flowable<CameraState> =
    cameraMoveFlow()
        .skip(1)
        .throttleLatest(100, TimeUnit.MILLISECONDS, true)
        .map { cameraState }
        .distinctUntilChanged()

fun Expression.ExpressionBuilder.addStop(input: Double, output: Double) {
    stop(input) { literal(output) }
}

fun SymbolLayer.applyDefaultFilter() = filter(defaultFilter)

fun CircleLayer.applyDefaultFilter() = filter(defaultFilter)

fun LocationComponentPlugin.createLocationPuck(context: Context): LocationPuck2D {
    return LocationPuck2D(
        context.getDrawableCompat(R.drawable.mapbox_user_icon),
        context.getDrawableCompat(R.drawable.mapbox_user_stroke_icon),
        context.getDrawableCompat(MapboxResources.mapbox_puck_shadow_fix)
    )
}
