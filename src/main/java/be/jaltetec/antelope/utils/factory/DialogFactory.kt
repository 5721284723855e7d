/*
 * Shows one-off platform dialogs for picking a date, a time or a list item, for entering text and
 * for yes/no questions. Each method shows its dialog at once and reports the user's choice only
 * through the lambda it is given. Negative buttons and back presses report nothing, except the
 * question dialog's negative button, which passes false.
 */
package be.jaltetec.antelope.utils.factory

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.LayoutInflater
import be.jaltetec.antelope.R
import be.jaltetec.antelope.databinding.DialogTextBinding
import be.jaltetec.antelope.utils.factory.dialogvm.TextDialogViewModel
import be.jaltetec.core.extensions.isValid
import java.util.Calendar
import java.util.Date

object DialogFactory {

    fun showDatePickerDialog(context: Context, date: Date?, listener: (Date) -> Unit) {
        // Starts at the current moment; a date that passes isValid replaces it, so the picker
        // opens on that day.
        var calendar = Calendar.getInstance()
        if (date.isValid())
            calendar.time = date

        DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                listener(calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    fun showTimePickerDialog(context: Context, date: Date?, listener: (Date) -> Unit) {

        val calendar = Calendar.getInstance()
        date?.let {
            calendar.time = it
        }

        // The final true selects the 24-hour clock.
        TimePickerDialog(
            context,
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                val timeCalendar = Calendar.getInstance()
                timeCalendar.set(Calendar.HOUR_OF_DAY, hour)
                timeCalendar.set(Calendar.MINUTE, minute)
                listener(timeCalendar.time)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).show()
    }

    fun showTextDialog(context: Context, text: String?, title: String?, listener: (String) -> Unit) {
        val inflater = LayoutInflater.from(context)
        // The layout is bound to vm, and vm's text is read back when OK is pressed.
        val view = inflater.inflate(R.layout.dialog_text, null, false)
        val binding = DialogTextBinding.bind(view)
        val vm = TextDialogViewModel(text)
        binding.viewModel = vm

        // The dialog is not cancelable, so only the two buttons close it. OK passes vm.text with
        // null turned into an empty string, and the negative button calls no listener.
        AlertDialog.Builder(context).setView(view)
            .setCancelable(false)
            .setTitle(title)
            .setPositiveButton(R.string.dialog_text_ok) { dialog, _ ->
                listener(vm.text.orEmpty())
                dialog.dismiss()
            }.setNegativeButton(R.string.dialog_text_nok) { dialog, _ ->
                dialog.cancel()
            }.show()
    }

    fun showQuestionDialog(
        context: Context, text: Int, title: Int,
        okResource: Int = R.string.dialog_text_ok, nokResource: Int = R.string.dialog_text_nok, listener: (Boolean) -> Unit
    ) {
        AlertDialog.Builder(context).setTitle(title)
            .setMessage(text)
            .setPositiveButton(okResource) { dialog, _ ->
                listener(true)
                dialog.dismiss()
            }.setNegativeButton(nokResource) { dialog, _ ->
                listener(false)
                dialog.cancel()
            }.show()
    }

    fun showListDialog(context: Context, list: Array<String>, title: String?, listener: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(list) { dialog, index ->
                listener(index)
                dialog.dismiss()
            }.show()
    }

}
