/*
 * Shows the picker's chosen day as a small line of text in the primary color. When no day is
 * picked, a fixed placeholder is shown instead.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickerLabel(private val datePickerState: DatePickerState) {
    @Composable
    operator fun invoke() {
        val selectedText = datePickerState.selectedDateMillis?.let {
            // Locale.US keeps the digits and separators fixed whatever the device locale is.
            val fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Material 3's date picker reports the chosen day as UTC midnight. Formatting in UTC
            // therefore shows that same day, so 0 millis prints 1970-01-01 in every time zone.
            fmt.timeZone = TimeZone.getTimeZone("UTC")
            fmt.format(Date(it))
        } ?: "请选择日期"
        Text(selectedText, modifier = Modifier.padding(start = 24.dp, bottom = 8.dp), color = AppColors.primary, fontSize = 14.sp)
    }
}
