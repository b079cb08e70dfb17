/*
 * Checks the app's deep-link parsing through the intentTypeFactory of a started MainActivity. A
 * password-reset URI under the app's API base URL yields its token, and the same path without the
 * edit step yields null. QR links yield a VehicleLink, or a RentalLink that carries the hub code.
 * The test backend is started before MainActivity is set up.
 */
package com.quavedor.feature.main

import android.net.Uri
import app.di.coreComponent
import com.quavedor.application.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The launcher's deep-link rule: which kind of link a URI the app is opened with is, by the DeepLinkParser the app
 * gives MainActivity (MainActivity.handleIntent), with the brand's flavour config.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun passwordResetLinkGivesItsToken() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val parser = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get().intentTypeFactory
        // The reset links are built on the configured base URL, so the test follows whatever the
        // flavour config sets.
        val base = app.coreComponent.apiConfig.baseUrl

        val reset = parser.parse(Uri.parse("$base/public/password_resets/r3set-T0ken/edit"))
        // The cast fails the test if parse returns another kind or null.
        assertEquals("r3set-T0ken", (reset as DeepLinkResult.PasswordResetLink).token)

        // Without the /edit step it is no reset link, nor any other kind.
        assertNull(parser.parse(Uri.parse("$base/public/password_resets/r3set-T0ken")))
        // Vehicle and hub QR links are read before the reset rule.
        assertTrue(parser.parse(Uri.parse("https://rental.example/qr/V-17")) is DeepLinkResult.VehicleLink)
        // A hub QR link comes back as a RentalLink whose rentalId is the part after hub/.
        assertEquals("H-3", (parser.parse(Uri.parse("https://rental.example/qr/hub/H-3")) as DeepLinkResult.RentalLink).rentalId)
    }
}
