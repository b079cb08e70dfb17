package register.welcome

import android.widget.ScrollView

/**
 * Whether the scroll view can scroll vertically in either direction.
 */
fun ScrollView.isScrollable(): Boolean = canScrollInAnyDirection()

/**
 * Direction 1 checks scrolling down, -1 checks scrolling up.
 */
private fun ScrollView.canScrollInAnyDirection() = canScrollVertically(1) || canScrollVertically(-1)
