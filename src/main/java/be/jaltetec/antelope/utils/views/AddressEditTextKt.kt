/*
 * Supplies data-binding adapters for AddressEditText. The setter adapters write bound strings into
 * its postalCode and city properties. The listener adapters attach text watchers that notify
 * binding on each change, so binding can read the values back through the inverse getters.
 */
@file:JvmName("AddressEditTextKt")

package be.jaltetec.antelope.utils.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter(value = ["textPostalCode"])
fun setPostalCodeText(view: View?, value: String?){
    // Null values and other view types are ignored, so a null binding leaves the current text in
    // place.
    if(view is AddressEditText && value != null){
        view.postalCode = value
    }
}

@BindingAdapter(value = ["textCity"])
fun setCityText(view: View?, value: String?){
    if(view is AddressEditText && value != null){
        view.city = value
    }
}

@BindingAdapter(value = ["textPostalCodeAttrChanged"] )
fun setPostalCodeListener(editText: AddressEditText?, listener: InverseBindingListener?) {
    // onChange fires on every text change, including text that the view's own setters fill in.
    editText?.autoCompleteTextViewPostalCode?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            listener?.onChange()
        }
    })
}

@BindingAdapter(value = ["textCityAttrChanged"])
fun setCityListener(editText: AddressEditText?, listener: InverseBindingListener?) {
    editText?.autoCompleteTextViewCity?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            listener?.onChange()
        }
    })
}
