package com.zenrarel.qualiacmodule.utils.ui

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar
import java.util.TimeZone

object DatePickerUtils {

    /**
     * A date picker titled title, showing the day of selection and, when given, only the days from
     * minDate to maxDate (all in milliseconds). The picked day is given to the listener as the
     * start of that day in the device's time zone.
     */
    fun getDatePicker(
        title: String,
        selection: Long,
        minDate: Long?,
        maxDate: Long?,
        listener: MaterialPickerOnPositiveButtonClickListener<Long>
    ): MaterialDatePicker<Long> {
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(title)
            .setSelection(moveDay(selection, TimeZone.getDefault(), UTC))
        if (minDate != null || maxDate != null) {
            val constraints = CalendarConstraints.Builder()
            minDate?.let { constraints.setStart(moveDay(it, TimeZone.getDefault(), UTC)) }
            maxDate?.let { constraints.setEnd(moveDay(it, TimeZone.getDefault(), UTC)) }
            builder.setCalendarConstraints(constraints.build())
        }
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener { picked ->
            listener.onPositiveButtonClick(picked?.let { moveDay(it, UTC, TimeZone.getDefault()) })
        }
        return picker
    }

    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    /**
     * The start of the same calendar day in another time zone: the picker works in UTC days.
     */
    private fun moveDay(millis: Long, from: TimeZone, to: TimeZone): Long {
        val day = Calendar.getInstance(from).apply { timeInMillis = millis }
        return Calendar.getInstance(to).apply {
            clear()
            set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
    }
}
