/*
 * Shows the offer detail fragment for an OfferListing passed in the launching intent, and reports
 * back whether the offer was claimed. OfferDetailContract puts the listing under KEY_OFFER when
 * launching and turns the activity's result code into OfferClaimResult. When the fragment posts an
 * "offer_claimed" result, the listener sets RESULT_OK; with no such result, the caller gets
 * Failure.
 */
package com.quavedor.offer.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.quavedor.data.offer.OfferListing
import offer.OfferDetailFragmentArgs
import app.extensions.BaseFragmentActivity
import app.extensions.requireExtras
import app.extensions.requireValue

class OfferDetailActivity : BaseFragmentActivity() {

  /**
   * The cast works because OfferDetailContract.createIntent stores the listing under KEY_OFFER.
   */
  override fun createFragment(): OfferDetailFragment =
    OfferDetailFragment(
      OfferDetailFragmentArgs(
        intent.requireExtras().requireValue(KEY_OFFER) as OfferListing,
      ),
    )

  override val toolbarTitle: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportFragmentManager.setFragmentResultListener("offer_claimed", this) {
      key: String, bundle: Bundle ->
      onOfferClaimed(key, bundle)
    }
  }

  private fun onOfferClaimed(key: String, bundle: Bundle) {
    setResult(Activity.RESULT_OK)
  }

  class OfferDetailContract : ActivityResultContract<OfferListing, OfferClaimResult>() {
    override fun createIntent(context: Context, input: OfferListing): Intent =
      Intent(context, OfferDetailActivity::class.java)
        .also { it.putExtra(KEY_OFFER, input) }

    /**
     * Only RESULT_OK gives Success; any other code, such as a cancel from leaving before a claim,
     * gives Failure. The returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): OfferClaimResult =
      if (resultCode == Activity.RESULT_OK)
        OfferClaimResult.Success
      else
        OfferClaimResult.Failure
  }

  enum class OfferClaimResult {
    Success, Failure
  }

  companion object {
    const val KEY_OFFER = "key:offer"
  }
}
