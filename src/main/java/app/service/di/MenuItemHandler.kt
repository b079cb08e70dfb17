package app.service.di

import android.view.MenuItem
import com.quavedor.feature.main.MainActivity

interface MenuItemHandler {
    fun handleMenuItem(activity: MainActivity, item: MenuItem): Boolean
}
