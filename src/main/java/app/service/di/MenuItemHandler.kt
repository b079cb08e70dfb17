/*
 * Lets a flavour claim menu item clicks and reports whether it handled the item.
 */
package app.service.di

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

interface MenuItemHandler {
    fun handleMenuItem(activity: AppCompatActivity, item: MenuItem): Boolean
}
