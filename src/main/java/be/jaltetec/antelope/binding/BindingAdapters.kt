/*
 * Data binding adapters that connect layout attributes to views. They cover two-way
 * "valueSelected" for radio groups, spinners and checkboxes, "mandatoryText" and "android:text"
 * for edit texts with number conversion, and also error display, enabling, visibility properties
 * and image loading. Each two-way attribute is a triple: a setter pushes the model value into the
 * view, an AttrChanged adapter installs a listener that calls the InverseBindingListener, and the
 * binding then calls the matching inverse getter to read the view back. The optional "check",
 * "initializing" and "requirementMet" flags drive validation: with check true and not
 * initializing, an empty value gets a required-field error or the vibrate animation. Many adapters
 * test the `visible` extension property and leave views that are not VISIBLE alone.
 */
package be.jaltetec.antelope.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.ViewParent
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.viewpager.widget.ViewPager

import be.jaltetec.antelope.R

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText

import java.io.ByteArrayOutputStream
import java.io.File

import kotlin.jvm.JvmStatic

import timber.log.Timber

import jaltetec.be.view.sketch.SketchView

/**
 * All your [BindingAdapter]s go here. Eg. Image URL etc.
 */
@Suppress("unused")
object BindingAdapters {
    /**
     * Selects by a 1-based position counted among RadioButton children only, and a value of 0 or
     * less means no selection. For example, value 2 checks the second radio button and stops the
     * loop. Buttons before it are not unchecked here; the group itself unchecks its other buttons
     * when one is checked.
     */
    @JvmStatic
    @BindingAdapter(value = ["valueSelected", "check", "initializing", "requirementMet"], requireAll = false)
    fun setValueSelected(radioGroup: RadioGroup, value: Int, check: Boolean?, initializing: Boolean?, requirementMet: Boolean?) {
        // This ends up as the matched button, or as the last RadioButton when nothing matches or
        // value <= 0. The required-field error is shown on it.
        var selectedV: RadioButton? = null
        val child = radioGroup.childCount
        var i = 0
        // Position among the radio buttons only; other children are skipped
        var index = 0
        // Records whether any visited button was already checked, so that clearCheck runs only
        // when there is a selection to remove.
        var checked = false

        var v: View
        while (i < child) {
            v = radioGroup.getChildAt(i)
            if (v is RadioButton) {
                selectedV = v
                if (v.isChecked) {
                    checked = true
                }
                Timber.d("Value selected viewId(" + v.id + ") value(" + value + ")")
                // For value <= 0, every button is unchecked one by one and the loop runs to the
                // end.
                if (value <= 0) {
                    v.isChecked = false
                } else if (value - 1 == index) {
                    v.isChecked = true
                    break
                }
                index++
            }
            i++
        }

        if (value <= 0 && checked) {
            radioGroup.clearCheck()
        }
        if (selectedV != null) {
            selectedV.error = null
        }

        // No validation runs while initializing or when the button carrying the error is disabled;
        // the error is only cleared.
        if (initializing == true || selectedV != null && !selectedV.isEnabled) {
            if (selectedV != null) {
                selectedV.error = null
            }
        } else if (check == true) {
            selectedV?.error = null

            // A null requirementMet counts as met, so leaving the attribute out still enforces the
            // requirement.
            if (value <= 0 && (requirementMet == true || requirementMet == null)) {
                selectedV?.error = radioGroup.context.getString(R.string.app_required_field)
                selectedV?.requestFocus()

                // Walks up the parents to the nearest ScrollView and scrolls it to the group's y,
                // which is measured relative to the group's own parent.
                var scroller: ViewParent? = selectedV?.parent
                while (scroller != null && scroller !is ScrollView) {
                    scroller = scroller.parent
                }
                if (scroller != null && scroller is ScrollView) {
                    scroller.scrollTo(0, radioGroup.y.toInt())
                }
            } else {
                selectedV?.error = null
            }
        }

        // Skips the check animation so that a change made from code shows at once.
        radioGroup.jumpDrawablesToCurrentState()
    }

    /**
     * Returns the same 1-based position that setValueSelected takes, or 0 when nothing is checked.
     * For example, with the third radio button checked, the counter steps on the first two and
     * once more before the break, giving 3.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "valueSelected")
    fun getValueSelected(radioGroup: RadioGroup): Int {
        var currentIndex = 0
        var v: View?
        var checked = false
        Timber.d("Start Looping SELECT RG " + radioGroup.id)
        val child = radioGroup.childCount
        for (i in 0 until child) {
            v = radioGroup.getChildAt(i)
            if (v is RadioButton) {
                Timber.d("Looping RG checked(" + v.isChecked + ") viewId(" + v.id + ")")
                if (v.isChecked) {
                    checked = true
                    currentIndex++
                    break
                }
                currentIndex++
            }
        }
        if (!checked) {
            currentIndex = 0
        }
        Timber.d("End Looping SELECT RG")
        return currentIndex
    }

    @JvmStatic
    @BindingAdapter("valueSelectedAttrChanged")
    fun setValueChanged(radioGroup: RadioGroup, inverseListener: InverseBindingListener) {
        // Replaces any existing OnCheckedChangeListener on the group. After notifying the binding,
        // it clears the error on the last RadioButton, which is where setValueSelected puts the
        // required-field error when no value matched.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            inverseListener.onChange()
            var v: View?
            var checkedV: RadioButton? = null
            Timber.d("Start Looping CHANGE RG " + radioGroup.id)
            val child = group.childCount
            for (i in 0 until child) {
                v = group.getChildAt(i)
                if (v is RadioButton) {
                    checkedV = v
                    Timber.d("Looping RG checkedId($checkedId) viewId(" + v.id + ")")
                }
            }
            Timber.d("End Looping CHANGE RG")
            checkedV?.error = null
        }
    }

    /**
     * Here the value is used directly as the spinner position, so item 0 stands for "no selection"
     * and values of 0 or less map to it. A hidden or disabled spinner is left unchanged and is not
     * validated.
     */
    @JvmStatic
    @BindingAdapter(value = ["valueSelected", "check", "initializing", "requirementMet"], requireAll = false)
    fun setValueSelected(spinner: Spinner, value: Int, check: Boolean?, initializing: Boolean?, requirementMet: Boolean?) {
        if (spinner.visible && spinner.isEnabled) {
            if (value <= 0) {
                spinner.setSelection(0)
            } else {
                spinner.setSelection(value)
            }
            if (initializing != true && check == true && value <= 0 && (requirementMet == true || requirementMet == null)) {
                vibrate(spinner, true)
            }
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "valueSelected")
    fun getValueSelected(spinner: Spinner): Int {
        // Returns the raw position so that it round-trips with the setter; position 0 reads back
        // as 0, which the setter treats as empty.
        return spinner.selectedItemPosition
    }

    @JvmStatic
    @BindingAdapter("valueSelectedAttrChanged")
    fun setValueChanged(spinner: Spinner, inverseListener: InverseBindingListener) {
        // Every selection, including position 0, notifies the binding; onNothingSelected does
        // nothing.
        spinner.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                inverseListener.onChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        })
    }

    /**
     * An unchecked box counts as a missing value when check is true.
     */
    @JvmStatic
    @BindingAdapter(value = ["valueSelected", "check", "initializing"], requireAll = false)
    fun setValueSelected(cb: CheckBox, value: Boolean, check: Boolean?, initializing: Boolean?) {
        cb.isChecked = value
        cb.jumpDrawablesToCurrentState()
        if (initializing != true && check == true && !value) {
            vibrate(cb, true)
        }
    }

    /**
     * Only 1 means checked; null or any other number leaves the box unchecked and, under check,
     * counts as missing.
     */
    @JvmStatic
    @BindingAdapter(value = ["valueSelected", "check", "initializing"], requireAll = false)
    fun setValueSelected(cb: CheckBox, value: Int?, check: Boolean?, initializing: Boolean?) {
        cb.isChecked = value == 1
        cb.jumpDrawablesToCurrentState()
        if (initializing != true && check == true && (value == null || value != 1)) {
            vibrate(cb, true)
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "valueSelected")
    fun getValueSelected(cb: CheckBox): Boolean {
        return cb.isChecked
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "valueSelected")
    fun getValueSelectedInt(cb: CheckBox): Int? {
        // An unchecked box writes null back to the model, never 0.
        return if (cb.isChecked) 1 else null
    }

    @JvmStatic
    @BindingAdapter("valueSelectedAttrChanged")
    fun setValueChanged(cb: CheckBox, inverseListener: InverseBindingListener) {
        cb.setOnCheckedChangeListener { _, _ -> inverseListener.onChange() }
    }

    /**
     * The text is replaced only when it parses to a different number. For example, text "1.50"
     * against 1.5 compares equal and is kept as typed. Without this comparison, setText would fire
     * the text watcher and write back again. A null requirementMet counts as met.
     */
    @JvmStatic
    @BindingAdapter(value = ["mandatoryText", "check", "requirementMet"], requireAll = false)
    fun setMandatoryText(v: EditText, mandatoryText: Double?, check: Boolean?, requirementMet: Boolean?) {
        v.error = null
        if (v.visible) {
            v.error = null
            if (mandatoryText != v.text.toString().toDoubleOrNull()) {
                v.setText(mandatoryText.toString())
                v.error = null
            }
            if (check == true && mandatoryText == null && v.isEnabled && requirementMet != false) {
                v.error = v.context.getString(R.string.app_required_field)
            }
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "mandatoryText")
    fun getMandatoryTextDouble(v: EditText): Double? {
        return v.text.toString().toDoubleOrNull()
    }

    /**
     * The text is replaced only when it differs, because setText fires the watcher that writes
     * back to the model. A value made only of spaces counts as missing.
     */
    @JvmStatic
    @BindingAdapter(value = ["mandatoryText", "check", "requirementMet"], requireAll = false)
    fun setMandatoryText(v: EditText, mandatoryText: String?, check: Boolean?, requirementMet: Boolean?) {
        v.error = null
        if (v.visible) {
            v.error = null
            if (mandatoryText != v.text.toString()) {
                v.setText(mandatoryText)
                v.error = null
            }
            if (check == true && mandatoryText.isNullOrBlank() && v.isEnabled && requirementMet != false) {
                v.error = v.context.getString(R.string.app_required_field)
            }
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "mandatoryText")
    fun getMandatoryTextString(v: EditText): String? {
        // An empty field yields "" rather than null; the setter's isNullOrBlank check treats both
        // as missing.
        return v.text.toString()
    }

    @JvmStatic
    @BindingAdapter("mandatoryTextAttrChanged")
    fun setMandatoryTextChanged(v: EditText, inverseListener: InverseBindingListener) {
        // The watcher is added only if the view is visible when this adapter runs. Afterwards it
        // reports changes only while the view stays visible.
        if (v.visible) {
            v.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (v.visible) {
                        inverseListener.onChange()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    Timber.d("beforeTextChanged $s")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    Timber.d("onTextChanged $s")
                }
            })
        }
    }

    @BindingAdapter("checked")
    @JvmStatic
    fun setChecked(v: CheckBox, value: Int?) {
        // Only value 2 checks the box; other values leave its state as it is and never uncheck it.
        if (value == 2) {
            v.isChecked = true
            v.jumpDrawablesToCurrentState()
        }
    }

    @JvmStatic
    @BindingAdapter("pager")
    fun bindViewPagerTabs(view: TabLayout, pagerView: ViewPager) {
        // autoRefresh true keeps the tabs in step with changes to the pager's adapter.
        view.setupWithViewPager(pagerView, true)
    }

    @JvmStatic
    @BindingAdapter("android:checked")
    fun setCheckedCheckedTextView(checkedTextView: CheckedTextView, checked: Boolean) {
        checkedTextView.isChecked = checked
        checkedTextView.jumpDrawablesToCurrentState()
    }

    @JvmStatic
    @BindingAdapter("android:checkedAttrChanged")
    fun setCheckedTextViewWatcher(checkedTextView: CheckedTextView,
                                  inverseListener: InverseBindingListener) {
        // Replaces any click listener: a click toggles the view first, then notifies the binding
        // so that the getter reads the new state.
        checkedTextView.setOnClickListener {
            checkedTextView.toggle()
            inverseListener.onChange()
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:checked")
    fun getCheckedCheckedTextView(checkedTextView: CheckedTextView): Boolean {
        return checkedTextView.isChecked
    }

    @JvmStatic
    @BindingAdapter("android:enabled")
    fun enabled(textView: TextView, enabled: Boolean) {
        if (enabled) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.primary_text))
            textView.isFocusableInTouchMode = true
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.divider))
            textView.isFocusableInTouchMode = false
        }
    }

    @JvmStatic
    @BindingAdapter("formattedText")
    fun setFormattedText(textView: TextView, additionalText: String?) {
        // If the current text contains "%%", it is used as a format string, with a blank argument
        // becoming "". Otherwise everything before the last space-separated word is replaced. For
        // example, "%s %%" with "5" gives "5 %", and a later call with "7" takes the second path:
        // "5 %" becomes "7 %". Likewise, "10 kg" with "12" gives "12 kg", and a null argument
        // gives " kg".
        textView.text = (
                textView.text.toString().takeIf { it.contains("%%") }?.let {
                    it.format(
                            if (additionalText.isNullOrBlank()) "" else additionalText!!
                    )
                } ?: textView.text.toString().split(" ").let {
                    "${additionalText ?: ""} ${it.last()}"
                }
                )
    }

    @JvmStatic
    @BindingAdapter("inputEditable")
    fun inputEditable(editText: EditText, inputEditable: Boolean?) {
        // A null value is treated as not editable.
        editText.isFocusableInTouchMode = inputEditable == true
    }

    @JvmStatic
    @BindingAdapter("inputCorrect")
    fun test(editText: EditText, inputCorrect: Boolean?) {
        if (editText.visible) {
            if (inputCorrect == false) {
                editText.setTextColor(ContextCompat.getColor(editText.context, R.color.red))
            } else if (inputCorrect == true) {
                editText.setTextColor(ContextCompat.getColor(editText.context, R.color.green))
            } else {
                editText.setTextColor(ContextCompat.getColor(editText.context, R.color.primary_text))
            }
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:text")
    fun getValue(editText: EditText): Double? {
        // A lone "-", "." or "," maps to 0.0, so a number that is still being typed reads as zero
        // rather than null. An empty field reads as null. Other text that does not parse, such as
        // "1,5", also gives null.
        return when (editText.text.toString().trim()) {
            "" -> null
            "-" -> 0.0
            "." -> 0.0
            "," -> 0.0
            else -> return editText.text.toString().toDoubleOrNull()
        }
    }

    @JvmStatic
    @BindingAdapter("android:text")
    fun setValue(editText: EditText, value: Double?) {
        if (value == null) {
            editText.setText("")
        } else {
            editText.setText(value.toString())
        }
    }

    /**
     * An empty or unparseable field reads as 0. This pairs with setValue(Int), which shows 0 as
     * empty text, so 0 and an empty field round-trip.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "android:text")
    fun getIntValue(editText: EditText): Int {
        return if (editText.text?.toString()?.isEmpty() != false) {
            0
        } else {
            editText.text.toString().toIntOrNull() ?: 0
        }
    }

    @JvmStatic
    @BindingAdapter("android:text")
    fun setValue(editText: EditText, value: Int) {
        if (value == 0) {
            editText.setText("")
        } else {
            editText.setText(value.toString())
        }
    }

    /**
     * Unlike the non-null Int setter, 0 is shown as "0" here, and only null clears the text.
     */
    @JvmStatic
    @BindingAdapter("android:text")
    fun setValue(editText: EditText, value: Int?) {
        if (value == null) {
            editText.setText("")
        } else {
            editText.setText(value.toString())
        }
    }

    /**
     * With requireAll, the adapter applies only when both attributes are set. The error is shown
     * and focus requested only when the text is non-empty and show is true; otherwise the error is
     * cleared. The overloads cover each widget type separately.
     */
    @JvmStatic
    @BindingAdapter(value = ["errorText", "show"],
            requireAll = true)
    fun setError(v: TextInputEditText, errorText: String?, showError: Boolean?) {
        if (!errorText.isNullOrEmpty() && showError == true) {
            v.error = errorText
            v.requestFocus()
        } else {
            v.error = null
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["errorText", "show"],
            requireAll = true)
    fun setError(v: EditText, errorText: String?, showError: Boolean?) {
        if (!errorText.isNullOrEmpty() && showError == true) {
            v.error = errorText
            v.requestFocus()
        } else {
            v.error = null
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["errorText", "show"],
            requireAll = true)
    fun setError(v: AppCompatEditText, errorText: String?, showError: Boolean?) {
        if (!errorText.isNullOrEmpty() && showError == true) {
            v.error = errorText
            v.requestFocus()
        } else {
            v.error = null
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["errorText", "show"],
            requireAll = true)
    fun setError(v: AutoCompleteTextView, errorText: String?, showError: Boolean?) {
        if (!errorText.isNullOrEmpty() && showError == true) {
            v.error = errorText
            v.requestFocus()
        } else {
            v.error = null
        }
    }

    @JvmStatic
    @BindingAdapter("android:enabled")
    fun enabled(radioButton: RadioButton, enabled: Boolean) {
        if (enabled) {
            radioButton.setTextColor(ContextCompat.getColor(radioButton.context, R.color.primary_text))
            radioButton.isEnabled = true
        } else {
            radioButton.setTextColor(ContextCompat.getColor(radioButton.context, R.color.divider))
            radioButton.isEnabled = false
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["errorText", "show"],
            requireAll = true)
    /**
     * Shows or clears the error as the other overloads do, but does not request focus.
     */
    fun setError(v: RadioButton, errorText: String?, showError: Boolean?) {
        if (!errorText.isNullOrEmpty() && showError == true) {
            v.error = errorText
        } else {
            v.error = null
        }
    }

    @JvmStatic
    @BindingAdapter("vibrate")
    fun vibrate(v: View, animate: Boolean) {
        if (animate && v.visible) {
            val anim = AnimationUtils.loadAnimation(v.context, R.anim.vibrate)
            with(anim) {
                reset()
                v.clearAnimation()
                v.animation = anim
            }
            v.requestFocus()
        }
    }

    @JvmStatic
    @BindingAdapter("state")
    fun state(v: View, state: Int) {
        Timber.i("State of view is $state")
        // Any other state leaves the background untouched
        when (state) {
            4 -> {
                v.setBackgroundColor(Color.LTGRAY)
            }
            3 -> {
                v.setBackgroundColor(Color.GRAY)
            }
            2 -> {
                v.setBackgroundColor(Color.TRANSPARENT)
            }
            1 -> {
                v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.accent_selected))
            }
        }
    }

    /**
     * The getter is true only for VISIBLE, and the setter hides the view with GONE. Many adapters
     * above use this as a guard.
     */
    @JvmStatic
    var View.visible: Boolean
        get() = visibility == View.VISIBLE
        @BindingAdapter("visible")
        set(value) {
            visibility = if (value) View.VISIBLE else View.GONE
        }

    /** 1 when visible, 2 otherwise. */
    @JvmStatic
    var View.visibleRadio: Int
        get() = if (visibility == View.VISIBLE) 1 else 2
        /**
         * Only 1 shows the view; any other value, for example 0, hides it with GONE.
         */
        @BindingAdapter("visibleRadio")
        set(value) {
            visibility = if (value == 1) View.VISIBLE else View.GONE
        }

    /**
     * false uses INVISIBLE, so the view keeps its layout space.
     */
    @JvmStatic
    var View.visibleOrInvisible: Boolean
        get() = visibility == View.VISIBLE
        @BindingAdapter("visibleOrInvisible")
        set(value) {
            visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * The getter is true only for INVISIBLE, and the setter never makes the view visible.
     */
    @JvmStatic
    var View.invisibleOrGone: Boolean
        get() = visibility == View.INVISIBLE
        @BindingAdapter("invisibleOrGone")
        set(value) {
            visibility = if (value) View.INVISIBLE else View.GONE
        }

    /**
     * The string is first treated as a file path; when a file exists at that path, nothing is
     * loaded into the sketch. Otherwise the string is decoded as Base64 image data. The bitmap is
     * copied as mutable ARGB_8888 before it is handed to the view.
     */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(view: SketchView?, imageUrl: String?) {
        Timber.d("Loading sketch through URL")
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            val file = File(imageUrl)
            if (!file.exists()) {
                val decodedString: ByteArray = Base64.decode(imageUrl, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                view?.setSignatureBitmap(decodedByte.copy(Bitmap.Config.ARGB_8888, true))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(view: ImageView?, imageUrl: String?) {
        Timber.d("Loading image through URL")
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            val file = File(imageUrl)
            val context = view?.context
            if (context != null) {
                if (file.exists()) {
                    Glide.with(context)
                            .load(imageUrl)
                            .thumbnail(0.01f)
                            .into(view!!)
                } else {
                    val decodedString: ByteArray = Base64.decode(imageUrl, Base64.DEFAULT)
                    val decodedByte: Bitmap? = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    val stream = ByteArrayOutputStream()
                    // If decoding yields null, nothing is written and the stream stays empty.
                    decodedByte?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    Glide.with(context)
                            .asBitmap()
                            .load(stream.toByteArray())
                            .thumbnail(0.01f)
                            .into(view!!)
                }
            }
        } else if ((view?.width ?: 0) > 0 && (view?.height ?: 0) > 0) {
            view?.setImageResource(android.R.color.transparent)
        }
    }
}
