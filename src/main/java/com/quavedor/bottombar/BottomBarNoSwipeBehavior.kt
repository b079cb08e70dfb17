/*
 * Bottom bar behavior that refuses swipe-to-dismiss, so the bar cannot be swiped away.
 */
package com.quavedor.bottombar

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

internal class BottomBarNoSwipeBehavior : BaseTransientBottomBar.Behavior() {

    override fun canSwipeDismissView(child: View) = false
}
