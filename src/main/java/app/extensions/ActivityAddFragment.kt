/*
 * Uses add rather than replace, so any fragment already in the container stays there. The commit
 * runs asynchronously and throws if the activity has already saved its state.
 */
package app.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Adds [fragment] into the container [containerViewId] of this activity (BaseFragmentActivity's first fragment). */
fun AppCompatActivity.addFragment(fragment: Fragment, containerViewId: Int) {
    supportFragmentManager.beginTransaction()
        .add(containerViewId, fragment)
        .commit()
}
