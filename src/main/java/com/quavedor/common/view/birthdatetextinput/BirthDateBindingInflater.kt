/*
 * Supplies BirthDateInputBinding creation as a (LayoutInflater, ViewGroup) function, which
 * BirthDatePickerTextInputLayout passes to viewGroupBinding for its binding property.
 */
package com.quavedor.common.view.birthdatetextinput

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.sixdigit.BirthDateInputBinding

internal object BirthDateBindingInflater : (LayoutInflater, ViewGroup) -> BirthDateInputBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): BirthDateInputBinding {
        return BirthDateInputBinding.inflate(layoutInflater, viewGroup)
    }
}
