/*
 * Builds a Material date picker for a birth date, preselects the given date and reports the picked
 * day through onSelected.
 */
package birthdatepicker

import app.resources.StringIds
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

fun createBirthdatePicker(
    birthDate: LocalDate?,
    onSelected: (LocalDate) -> Unit
) = buildBirthdatePicker(
    birthDate,
    onSelected
)

private fun buildBirthdatePicker(
    birthDate: LocalDate?,
    onSelected: (LocalDate) -> Unit
) = MaterialDatePicker.Builder.datePicker()
    .setTitleText(StringIds.attributes__user__birthdate)
    .apply {
        if (birthDate != null) {
            // The picker counts days in UTC milliseconds, so midnight UTC is used here and UTC
            // again on the way back; a date such as 1990-03-05 then comes back unchanged.
            setSelection(birthDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        }
    }
    .setCalendarConstraints(
        CalendarConstraints.Builder()
            .setOpenAt(LocalDate.of(2000, 6, 15).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
            .setEnd(MaterialDatePicker.todayInUtcMilliseconds())
            .build()
    )
    .build()
    .apply {
        addOnPositiveButtonClickListener {
            onSelected(
                Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
            )
        }
    }
