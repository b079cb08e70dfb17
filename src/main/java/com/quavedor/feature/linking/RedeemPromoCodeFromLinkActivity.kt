/*
 * Reads the code from the link, hands it to the presenter through status, and acts on the Linking
 * the presenter submits back. A blank or missing code skips the presenter and goes straight to
 * MainActivity.
 */
package com.quavedor.feature.linking

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.ViewIds
import app.linking.injection.LinkingScreen
import app.resources.LayoutIds
import coupon.CouponFragmentFactory
import com.quavedor.feature.main.MainActivity
import dagger.Lazy
import dagger.android.AndroidInjection
import io.reactivex.Observable

/**
 * Opens a promo-code link (the referral link a rider shares, `?code=...`): a signed-in rider gets the redeem
 * screen with the code filled in; a signed-out one the app's start, the code being kept for registration.
 */
class RedeemPromoCodeFromLinkActivity : AppCompatActivity(), LinkingScreen {

    lateinit var presenterProvider: Lazy<RedeemPromoCodePresenter>

    private var presenter: RedeemPromoCodePresenter? = null

    /**
     * Emits the trimmed code once and completes, or completes empty when there is no code. For
     * example, a code of " AB12 " emits AB12, and a code of only spaces emits nothing.
     */
    override val status: Observable<String>
        get() = intent.data?.getQueryParameter("code")?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { Observable.just(it) } ?: Observable.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fragment_holder_without_toolbar)
        // On recreation the FragmentManager restores the coupon fragment, so nothing is redone and
        // no presenter is attached. The code is therefore neither stored nor redeemed a second
        // time.
        if (savedInstanceState != null) return
        if (intent.data?.getQueryParameter("code").isNullOrBlank()) {
            // A link without a code has nothing to redeem: the app opens as usual.
            submitLinking(Linking.Register)
        } else {
            // Lazy builds the presenter only here, when there is a code to handle.
            presenter = presenterProvider.get().also { it.attachView(this) }
        }
    }

    override fun submitLinking(linking: Linking) {
        when (linking) {
            is Linking.RedeemCode -> supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, CouponFragmentFactory.createCouponFragment(linking.promoCode))
                .commit()

            Linking.Register -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
}
