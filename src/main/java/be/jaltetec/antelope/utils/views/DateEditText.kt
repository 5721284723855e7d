/*
 * A text input that shows a date as dd/MM/yyyy and opens a date picker dialog when tapped. Every
 * change goes through the `date` property, which rewrites the text, notifies `listener` and clears
 * error messages. The companion adapters make `mandatoryText` two-way bindable. The setter pushes
 * the bound Date in and can flag a required-field error. The inverse adapter reads `date` back.
 * The `mandatoryTextAttrChanged` adapter installs a listener, so each accepted change to `date`
 * calls the binding's onChange.
 */
package be.jaltetec.antelope.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.factory.DialogFactory
import be.jaltetec.core.extensions.toDate
import be.jaltetec.core.extensions.toString
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

class DateEditText : TextInputLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {

        // Attaches custom_date as children of this view; it must run before the findViewById calls
        // below, which look inside it.
        LayoutInflater.from(context).inflate(R.layout.custom_date, this)

        dateLayout = findViewById(R.id.tilDate)
        dateText = findViewById(R.id.tieDate)

        context.theme.obtainStyledAttributes(attrs, R.styleable.DateEditText, 0, 0).apply {
            try {
                // A missing dateHint attribute gives an empty hint.
                val hint = getString(R.styleable.DateEditText_dateHint)
                dateLayout?.hint = hint ?: ""
            } finally {
                // Recycling in finally releases the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        dateText.setOnClickListener { view ->
            val date = dateText.text.toString().toDate(dateFormat)
            DialogFactory.showDatePickerDialog(view.context, date) {
                // Only a date different from the one parsed from the text is assigned.
                if (date != it) {
                    this.date = it
                }
            }
        }
    }

    private val dateFormat = "dd/MM/yyyy"
    private val dateLayout: TextInputLayout
    private val dateText: TextInputEditText
    var listener: OnDateChangedListener? = null

    var date: Date? = null
        set(value) {
            // This guard stops the listener from firing when binding pushes back the value it just
            // read, which would otherwise loop through the inverse binding.
            if (field == value) return
            dateText.setText(value?.toString(dateFormat))
            field = value
            // The listener runs after the field is set, so getMandatoryTextInt already returns the
            // new value.
            listener?.onDateChanged()
            dateLayout.error = null
            dateText.error = null
            error = null
        }


    interface OnDateChangedListener {
        fun onDateChanged()
    }

    fun setLayoutHint(hint: String?) {
        dateLayout.hint = hint
    }


    companion object {

        @BindingAdapter("app:hintDate")
        @JvmStatic
        fun setDateHint(v: DateEditText, hint: String?) {
            v.setLayoutHint(hint)
        }

        @JvmStatic
        @BindingAdapter(value = ["mandatoryText", "check"], requireAll = true)
        fun setMandatoryText(v: DateEditText, mandatoryText: Date?, check: Boolean?) {

            v.dateText.error = null

            // Comparing formatted strings ignores the time of day: two instants on the same
            // calendar day format alike, so `date` is left untouched.
            if (mandatoryText.toString("dd/MM/yyyy") !=
                v.date.toString("dd/MM/yyyy")
            ) {
                v.date = mandatoryText
                v.dateText.error = null
            }


            // The required-field error is shown only when checking is on, the bound value is null
            // and the view is enabled.
            if (check == true && mandatoryText == null &&
                v.isEnabled
            ) v.dateText.error = v.context.getString(R.string.app_required_field)

        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "mandatoryText")
        fun getMandatoryTextInt(v: DateEditText): Date? {
            return v.date
        }

        @JvmStatic
        @BindingAdapter("mandatoryTextAttrChanged")
        fun setMandatoryTextChanged(v: DateEditText, inverseListener: InverseBindingListener) {
            // This replaces any listener set before it, because the view keeps a single listener.
            v.listener = object : OnDateChangedListener {
                override fun onDateChanged() {
                    inverseListener.onChange()
                }
            }
        }

    }

}
