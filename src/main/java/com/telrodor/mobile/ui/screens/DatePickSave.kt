/*
 * Save action for the date picker: it turns the selected date into a yyyy-MM-dd string, hands it
 * to the new or edit due date in the view model, then clears the picker target.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telrodor.mobile.ui.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

internal class DatePickSave(
    private val datePickerState: DatePickerState,
    private val target: String,
    private val vm: TodoViewModel,
    private val datePickerTargetDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val millis = datePickerState.selectedDateMillis
        // With no date selected nothing is saved, but the picker target is still cleared at the
        // end.
        if (millis != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                // DatePickerState reports the selection as UTC midnight, so formatting in UTC
                // keeps the same day; in a UTC-5 zone that instant would print as the previous
                // day.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val formatted = sdf.format(Date(millis.toLong()))
            if (target == "new") {
                vm.updateNewDueDate(formatted)
            } else {
                vm.updateEditDueDate(formatted)
            }
        }
        setDatePickerTarget(datePickerTargetDelegate, null)
    }
}
