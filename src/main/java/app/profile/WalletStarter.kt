/*
 * Both entry points take a context to launch from.
 */
package app.profile

import android.content.Context

/**
 * Opens the wallet from the main menu: its overview, or straight at code redemption.
 */
interface WalletStarter {
  fun startWallet(context: Context)
  fun startRedeemCode(context: Context)
}
