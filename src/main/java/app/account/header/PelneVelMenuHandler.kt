/*
 * Turns a menu selection into starting PelneVelActivity; handleMenuItem returns true only for
 * ViewIds.activity_free_minutes and false for any other item, so callers can fall back to their
 * own handling.
 */
package app.account.header

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.di.ViewIds
import com.quavedor.feature.pelnevel.PelneVelActivity

/**
 * Handle menu events for free minutes menu item
 */
class PelneVelMenuHandler {
	fun handleMenuItem(item: MenuItem, activity: AppCompatActivity) = when (item.itemId) {
		ViewIds.activity_free_minutes -> {
			activity.startActivity(Intent(activity, PelneVelActivity::class.java))
			true
		}
		else -> false
	}
}
