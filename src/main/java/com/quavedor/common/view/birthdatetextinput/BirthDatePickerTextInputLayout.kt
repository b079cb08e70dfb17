/*
 * Text input whose birth date is chosen in a picker dialog rather than typed: a tap or focus opens
 * the picker, and setting birthDate formats it into the field and publishes a matching UiState,
 * replayed to new subscribers and starting as Empty.
 */
package com.quavedor.common.view.birthdatetextinput

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import birthdatepicker.createBirthdatePicker
import com.google.android.material.textfield.TextInputLayout
import duration.format.LocalizedDateFormats
import org.threeten.bp.LocalDate
import dialog.replace
import app.extensions.viewGroupBinding
import org.threeten.bp.format.DateTimeFormatter
import app.resources.StringIds
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.ui.sixdigit.BirthDateInputBinding

class BirthDatePickerTextInputLayout : TextInputLayout {
    val state: Observable<UiState>
        get() = stateRelay
    private val binding: BirthDateInputBinding by viewGroupBinding(BirthDateBindingInflater)
    private val dateFormatter: DateTimeFormatter = LocalizedDateFormats.mediumDate()
    private val stateRelay: BehaviorSubject<UiState> = BehaviorSubject.createDefault(UiState.Empty)
    var birthDate: LocalDate? = null
        set(value) {
            field = value
            // A null date maps to Empty and clears the text through setText(null).
            stateRelay.onNext(value?.let { UiState.Selected(it) } ?: UiState.Empty)
            binding.birthDateEditText.setText(value?.format(dateFormatter))
        }
    var dialogSuccessListener: ((LocalDate) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        hint = context.getString(StringIds.attributes__user__birthdate)
        bindListeners()
    }

    private fun bindListeners() {
        // No key listener means the keyboard cannot edit the text.
        binding.birthDateEditText.keyListener = null
        binding.birthDateEditText.setOnClickListener { this.showDatePicker() }
        binding.birthDateEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                showDatePicker()
            }
        }
    }

    private fun showDatePicker() {
        val datePicker = createBirthdatePicker(birthDate) { birthDate ->
            dialogSuccessListener?.invoke(birthDate)
            // The listener is told before birthDate is set, so it sees the new date while state
            // and text still hold the old one.
            this.birthDate = birthDate
        }
        // findFragment throws unless this view sits inside a Fragment's view hierarchy, so the
        // picker needs a fragment host.
        val childFragmentManager = findFragment<Fragment>().childFragmentManager
        datePicker.replace(childFragmentManager, "birthdate_picker")
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Going through the birthDate setter re-emits state and refills the text; a missing
            // date gives Empty.
            birthDate = state.getSerializable("key:local_date") as LocalDate?
            super.onRestoreInstanceState(state.getParcelable("key:super_state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Stores the date and the parent's state under the keys onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            "key:local_date" to birthDate,
            "key:super_state" to super.onSaveInstanceState()
        )
    }

    sealed class UiState {
        data object Empty : UiState()
        data class Selected(val localDate: LocalDate) : UiState()
    }
}
