package com.quavedor.feature.linking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.ViewIds
import app.di.coreComponent
import com.quavedor.feature.login.LoginActivity
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * A link opened from outside the app (a mail app's VIEW intent) reaches LinkHandlerActivity, which
 * hands it to the main screen; DeepLinkParser's answer there opens the screen it names.
 */
@RunWith(RobolectricTestRunner::class)
class LinkIntoAppTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun passwordResetLinkOpensTheNewPasswordScreen() {
        TestBackend.start()
        val user = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        BackendStandIn.state.passwordResetTokens["mailed-reset"] = user.id
        // Links are built on the app's configured API base, so they fall under the address the
        // manifest and the parser accept.
        val base = app.coreComponent.apiConfig.baseUrl

        // Harmless mistake: a link under the app's address that no rule knows stays on the main screen.
        val unknownMain = open(view("$base/public/unknown_things/42"))
        assertEquals(MainActivity::class.java.name, unknownMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, unknownMain).setup().get()
        assertNull("no screen opened", nextScreen())
        assertFalse(main.isFinishing)

        // Two hops: the link handler starts the main screen, and the main screen, built from that
        // intent, starts LoginActivity.
        val toLogin = open(open(view("$base/public/password_resets/mailed-reset/edit")))
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        // settle polls until the sign-in screen has checked the token and shows the new-password
        // form.
        settle { login.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) is NewPasswordFragment }
    }

    /** The link as a mail app sends it; it must resolve to the link handler through the manifest. */
    private fun view(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test when no activity resolves, and the assert fails when a different
        // activity claims the link.
        val handler = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(LinkHandlerActivity::class.java.name, handler)
        // Making the intent explicit lets open() read its component.
        return intent.setClassName(app, handler)
    }

    /** Starts the activity the intent names and gives back the next activity it starts. */
    private fun open(intent: Intent): Intent {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        Robolectric.buildActivity(type, intent).setup()
        return nextScreen()!!
    }

    /** The next screen the app started (the main screen's map also asks for the location permission: no screen). */
    private fun nextScreen(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
}
