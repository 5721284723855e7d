/*
 * Shows platform dialogs for yes/no questions, list choices, dates and times, reporting the user's
 * choice through callbacks. Each method builds and shows its dialog at once on the given context,
 * and no state is kept between calls. The pickers open on the given date or on the current time,
 * and the optional onDismiss runs whenever the picker is dismissed.
 */
package be.jaltetec.core.factories

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.annotation.StringRes
import be.jaltetec.core.R
import be.jaltetec.core.extensions.isValid
import java.util.Calendar
import java.util.Date

object DialogFactory {

    /**
     * The listener gets true for the positive button and false for the negative one; closing by
     * back or an outside tap calls neither.
     */
    fun showQuestionDialog(context: Context,
                           @StringRes text: Int,
                           @StringRes title: Int,
                           @StringRes okResource: Int = R.string.dialog_text_ok,
                           @StringRes nokResource: Int = R.string.dialog_text_nok,
                           listener: (res: Boolean) -> Unit
    ) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(okResource) { dialog, _ ->
                    listener(true)
                    dialog.dismiss()
                }
                .setNegativeButton(nokResource) { dialog, _ ->
                    listener(false)
                    dialog.cancel()
                }
                .show()
    }

    /**
     * The listener receives the zero-based index of the chosen entry in list.
     */
    fun showListDialog(context: Context, list: Array<String>, title: String?, listener: (selectedValue: Int) -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setItems(list) { dialog, item ->
            listener(item)
            dialog.dismiss()
        }

        builder.show()
    }

    fun showDatePickerDialog(context: Context, date: Date?, listener: (date: Date) -> Unit, onDismiss: (() -> Unit)? = null) {
        val cal = Calendar.getInstance()

        // Only a non-null date that passes isValid seeds the calendar; otherwise the picker opens
        // on today.
        if (date.isValid() && date != null) {
            cal.time = date
        }

        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val newDate = Calendar.getInstance()
            // A fresh calendar keeps the current time of day, so the result has the picked day
            // with now's hours and minutes.
            newDate.set(year, month, day)
            listener(newDate.time)
        }

        // Calendar.MONTH is zero-based, matching what the picker expects and returns.
        val dateDialog = DatePickerDialog(context, dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE))
        dateDialog.setOnDismissListener {
            if (onDismiss != null) {
                onDismiss()
            }
        }

        dateDialog.show()
    }

    fun showTimePickerDialog(context: Context, date: Date?, listener: (date: Date) -> Unit, onDismiss: (() -> Unit)? = null) {
        val cal = Calendar.getInstance()

        if (date != null) {
            cal.time = date
        }

        // This mutates cal, so the input's day and seconds survive: an input of 10:15:30 with
        // 14:05 picked gives 14:05:30 on the same day.
        val dateSetListener = TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
            cal.set(Calendar.HOUR_OF_DAY, hours)
            cal.set(Calendar.MINUTE, minutes)
            listener(cal.time)
        }

        // The final true selects 24-hour display.
        val timeDialog = TimePickerDialog(context, dateSetListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
        timeDialog.setOnDismissListener {
            if (onDismiss != null) {
                onDismiss()
            }
        }

        timeDialog.show()
    }


}
