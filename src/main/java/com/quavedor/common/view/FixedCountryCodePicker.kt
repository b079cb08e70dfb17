/*
 * A country code picker that applies the theme's primary text color to its content and its dialog,
 * and keeps the selected country across saved state. The saved Bundle holds the country name code
 * next to the base class's own state, and onRestoreInstanceState unpacks both.
 */
package com.quavedor.common.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import app.extensions.getColorAttr
import com.hbb20.CountryCodePicker

class FixedCountryCodePicker(
    context: Context,
    attrs: AttributeSet
) : CountryCodePicker(context, attrs) {

    init {
        applyTextColors()
    }

    private fun applyTextColors() {
        // Resolved from android.R.attr.textColorPrimary only at construction.
        val textColorPrimary = context.getColorAttr(android.R.attr.textColorPrimary)
        setDialogTextColor(textColorPrimary)
        setContentColor(textColorPrimary)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val bundle = state
            // The country is set before the base state is restored; any state that is not a Bundle
            // goes to the base class unchanged.
            setCountryForNameCode(bundle.getString("key:country_name_code"))
            super.onRestoreInstanceState(bundle.getParcelable("key:super_state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // These keys must match the ones read in onRestoreInstanceState, which takes the country
        // code and the nested base state back out.
        return bundleOf(
            "key:country_name_code" to selectedCountryNameCode,
            "key:super_state" to super.onSaveInstanceState()
        )
    }

    companion object
}
