package app.pointer

import androidx.compose.ui.platform.ViewConfiguration
import j3.d_2

interface PointerInputScope : d_2 {
    /**
     * The [ViewConfiguration] available for this scope.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * Runs block with an AwaitPointerEventScope receiver and returns its result.
     */
    suspend fun <R> runInScope(block: suspend AwaitPointerEventScope.() -> R): R
}
