/*
 * Abstracts subscribing to window layout updates: a consumer is added together with a context and
 * an executor. Removal takes only the consumer, so callers must keep the instance they added.
 */
package app.window2

import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

interface WindowLayoutInfoSource {
    fun addWindowLayoutInfoListener(context: Context, executor: Executor, consumer: Consumer<WindowLayoutInfo>)

    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>)
}
