package com.quavedor.feature.register

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.ViewIds
import callbacks.ActionCallback
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Hosts one registration step the way RegisterActivity does (one fragment container, ActionCallback to move on),
 * while RegisterActivity itself is not in this branch's build. The steps are injected from App's own graph.
 */
class StepHost : AppCompatActivity(), ActionCallback {

    var confirmed = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = ViewIds.fragmentContainer })
    }

    override fun onActionConfirmed() {
        confirmed++
    }

    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, fragment).commitNow()
        idle()
    }

    val current: Fragment? get() = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)

    /** Taps the step's "next" FabWithProgress, whose click listener sits on its inner fab. */
    fun clickNext() = view<View>(app.resources.ViewIds.fab).performClick()

    fun <T : View> view(id: Int): T = requireNotNull(current?.requireView()?.findViewById<T>(id)) { "no view $id" }
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

/** Runs the main looper until [done] holds (requests run on Rx or OkHttp threads). */
fun awaitUntil(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < until) {
        idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for: $what")
}
