package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment
import dialog.OkDialog
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * Settings job 5: deleting the account from the settings graph's delete-account screen, with the
 * App's graph against the backend stand-in. SettingsActivity is not in the build yet, so a plain
 * activity hosts the settings navigation graph, entered at the delete-account screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun deleteAccountWithThePassword() {
        BackendStandIn.start(8089)
        signIn(RuntimeEnvironment.getApplication() as App)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.settings_navigation_graph)
        graph.setStartDestination(R.id.deleteAccountFragment)
        host.navController.setGraph(graph, null)
        idle()
        val screen = shown(host) as DeleteAccountFragment
        val root = screen.requireView()

        // Harmless mistake: an empty password is refused on the screen, nothing is sent.
        root.findViewById<View>(R.id.deleteAccountButton).performClick()
        val field = root.findViewById<TextInputLayout>(R.id.currentPasswordTextInputLayout)
        settle { field.error != null }
        assertNotNull(BackendStandIn.state.userByEmail(Seed.USER_EMAIL))

        root.findViewById<EditText>(R.id.currentPasswordEditText).setText(Seed.USER_PASSWORD)
        root.findViewById<View>(R.id.deleteAccountButton).performClick()
        // The rider has no open rental or unpaid invoice, so the backend deletes the account at once.
        settle { screen.childFragmentManager.findFragmentByTag("account_deleted_dialog") is OkDialog }
        assertNull(BackendStandIn.state.userByEmail(Seed.USER_EMAIL))
    }

    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
