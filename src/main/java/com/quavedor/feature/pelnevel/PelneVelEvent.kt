/*
 * Declares the one event the view emits, a share click.
 */
package com.quavedor.feature.pelnevel

sealed class PelneVelEvent {
    data object ShareClickEvent : PelneVelEvent()
}
