/*
 * A shared no-argument function whose invocation does nothing and returns Unit.
 */
package com.quavedor.common.view

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
