/*
 * Density-aware scope that exposes the view configuration and runs a suspending block inside an
 * AwaitPointerEventScope.
 */
package app.pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

interface PointerInputScope : Density {
    /**
     * The [ViewConfiguration] available for this scope.
     */
    val viewConfiguration: ViewConfiguration

    suspend fun <R> runInScope(block: suspend AwaitPointerEventScope.() -> R): R
}
