package com.quavedor.feature.main

import android.net.Uri
import app.analytics.AnalyticsUser
import app.analytics.TrackerType
import app.di.AppLanguageApiCodeProvider
import app.di.coreComponent
import app.service.di.FlavorConfig
import app.service.di.MapboxSetup
import emailconfirmation.EmailConfirmationTokenExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import passwordreset.ResetLinkParser

/** The launcher's deep-link rule: which kind of link a URI the app is opened with is (MainActivity.handleIntent). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    /** FlavorConfig with its own defaults (the brand's config is not in the build yet). */
    private object DefaultFlavor : FlavorConfig() {
        override val mapboxSetup = MapboxSetup("", "")
        override val tagIds: Lazy<Map<String, Int>> = lazy { emptyMap() }
        override fun buildProviders(apiCodeProvider: AppLanguageApiCodeProvider): Map<TrackerType, ((AnalyticsUser) -> Map<String, Any>)?> = emptyMap()
    }

    @Test
    fun passwordResetLinkGivesItsToken() {
        val apiConfig = RuntimeEnvironment.getApplication().coreComponent.apiConfig
        val parser = DeepLinkParser(EmailConfirmationTokenExtractor(apiConfig), ResetLinkParser(apiConfig), DefaultFlavor)
        val base = apiConfig.baseUrl

        val reset = parser.parse(Uri.parse("$base/public/password_resets/r3set-T0ken/edit"))
        assertEquals("r3set-T0ken", (reset as DeepLinkResult.PasswordResetLink).token)

        // Without the /edit step it is no reset link, nor any other kind.
        assertNull(parser.parse(Uri.parse("$base/public/password_resets/r3set-T0ken")))
        // Vehicle and hub QR links are read before the reset rule.
        assertTrue(parser.parse(Uri.parse("https://rental.example/qr/V-17")) is DeepLinkResult.VehicleLink)
        assertEquals("H-3", (parser.parse(Uri.parse("https://rental.example/qr/hub/H-3")) as DeepLinkResult.RentalLink).rentalId)
    }
}
