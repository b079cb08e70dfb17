/*
 * Inflates WalletBinding with the activity's layout inflater when invoked, and WalletActivity uses
 * it as the initializer for its lazy binding.
 */
package com.quavedor.wallet

import androidx.appcompat.app.AppCompatActivity
import app.binding.WalletBinding

internal class WalletActivityBindingFactory(
        private val activity: AppCompatActivity
) : Function0<WalletBinding> {
    override fun invoke(): WalletBinding {
        return WalletBinding.inflate(activity.layoutInflater)
    }
}
