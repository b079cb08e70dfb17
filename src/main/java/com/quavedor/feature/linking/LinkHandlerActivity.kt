/*
 * A trampoline with no UI. It forwards the incoming link's data to MainActivity as an ACTION_VIEW
 * intent and finishes in the same onCreate, so it never stays on the back stack.
 */
package com.quavedor.feature.linking

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavedor.common.SessionGuard
import com.quavedor.common.error.ErrorTracker
import com.quavedor.feature.main.MainActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Entry for links opened from outside the app (the manifest's VIEW filter). The link is handed to the main screen,
 * whose DeepLinkParser names the screen it opens; a link the parser does not know leaves the user on the main screen.
 */
class LinkHandlerActivity : AppCompatActivity() {

    @Inject
    lateinit var errorTracker: ErrorTracker

    @Inject
    lateinit var sessionVerifier: SessionGuard

    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger-android expects injection before super.onCreate, so errorTracker is set before
        // any framework callback runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val link = intent.data
        if (link == null) {
            // Only a warning is logged and no screen is started, so the user sees whatever was
            // below this activity.
            errorTracker.warning("Link handler opened without a link", null)
        } else {
            // The main screen is singleTask: a running one gets the link through onNewIntent.
            startActivity(Intent(this, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link))
        }
        finish()
    }
}
