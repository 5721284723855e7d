/*
 * Combines a postal code field and a city field, both AutoCompleteTextViews, into one layout,
 * using the ZipCode entries from the default Realm. Setting either value fills in the other from
 * the first matching entry when the other is empty. Picking a "zip - city" dropdown entry splits
 * it across both fields. The constructor reads the styled attributes before it looks up the child
 * views, so it pushes the stored values and error flags into the views afterwards. With limitCity
 * on, the postal field is not focusable and the city dropdown only lists entries for the current
 * postal code.
 */
package be.jaltetec.antelope.utils.views

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.databinding.InverseBindingMethod
import androidx.databinding.InverseBindingMethods
import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.utils.extensions.zipModel
import io.realm.Realm
import io.realm.RealmResults
import timber.log.Timber

/**
 * Two-way binding reads textPostalCode and textCity back through the postalCode and city getters,
 * which return the current view text.
 */
@InverseBindingMethods(
    InverseBindingMethod(type = AddressEditText::class, attribute = "textPostalCode",
        method = "getPostalCode"  ),
    InverseBindingMethod(type = AddressEditText::class, attribute = "textCity", method = "getCity")
)
class AddressEditText : LinearLayout {
    internal var autoCompleteTextViewPostalCode: AutoCompleteTextView? = findViewById(R.id.postalCode)
    internal var autoCompleteTextViewCity: AutoCompleteTextView? = findViewById(R.id.city)
    /**
     * When true, the city dropdown only offers entries for the current postal code, and the postal
     * field cannot take focus.
     */
    private var limitCity : Boolean = false


    val realm : Realm = Realm.getDefaultInstance()

    /**
     * The setters use these entries to look up the matching partner value; setAutoComplete runs
     * its own query instead.
     */
    private val allCodes: RealmResults<ZipCode> = zipModel(realm).all

    var postalCode : String  = ""
        get() {
            // Falls back to the backing field only while the view reference is null.
            return autoCompleteTextViewPostalCode?.text?.toString() ?: field

        }
        set(value) {
            autoCompleteTextViewPostalCode?.setText(value.trim())

            field = value

            // Example: postalCode = "1000" with an empty city takes the first entry with zip 1000
            // and sets its city. The city setter then sees a non-empty postal code and skips its
            // own lookup, so the two setters do not recurse. With no match the city stays empty.
            if(value.isNotEmpty() && city.isEmpty()) {
                val city = allCodes.firstOrNull {
                    it.zipCode == value.toIntOrNull()
                }?.city?.trim() ?: ""
                autoCompleteTextViewCity?.setText(city)

                this.city = city
            }
            // Rebuilds the adapters so the city dropdown follows the new postal code.
            if(limitCity && value.isNotEmpty()){
                setAutoComplete()
            }

        }

    var city : String = ""
        get() {
            return autoCompleteTextViewCity?.text?.toString() ?: field
        }
        set(value) {
            autoCompleteTextViewCity?.setText(value.trim())

            field = value
            // Matching uses the exact city string, so a city that differs in case or spacing finds
            // no entry.
            if(value.isNotEmpty() && postalCode.isEmpty()){
            val postal = allCodes.firstOrNull {
                it.city == value
            }?.zipCode?.toString()?.trim() ?: ""
            autoCompleteTextViewPostalCode?.setText(postal)
                this.postalCode = postal
            }
        }

    private var nextFocus = 0
    private var postalId = 0
    private var cityId = 0

    private val cityError: String
    private val postalError: String


    /**
     * Setting this shows or clears cityError on the city view; the constructor assigns it again
     * once the view exists.
     */
    var cityInvalid: Boolean = false
        set(value) {
            autoCompleteTextViewCity?.error = if (value) cityError else null
            field = value
        }

    var postalInvalid: Boolean = false
        set(value) {
            autoCompleteTextViewPostalCode?.error = if (value) postalError else null
            field = value
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_postal_city, this)
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AddressEditText, 0, 0)

        try {
            // The indices are positions in the AddressEditText styleable array.
            limitCity = attributes.getBoolean(3, false)
            nextFocus = attributes.getResourceId(4, 0)
            postalCode = attributes.getString(9) ?: ""
            postalId = attributes.getResourceId(6, 0)
            cityId = attributes.getResourceId(1, 0)
            city = attributes.getString(8) ?: ""
            // A resource id of 0 means no message, which leaves an empty error string.
            cityError = attributes.getResourceId(0, 0)
                .takeIf { it > 0 }?.let { context.getString(it) } ?: ""
            postalError = attributes.getResourceId(5, 0)
                .takeIf { it > 0 }?.let { context.getString(it) } ?: ""
            postalInvalid = attributes.getBoolean(7, false)
            cityInvalid = attributes.getBoolean(2, false)
        } finally {
            attributes.recycle()

        }

        // Looks the children up again now that the layout has been inflated into this view.
        autoCompleteTextViewPostalCode = findViewById(R.id.postalCode)
        Timber.d("PostalID of AddressEditText.PostalCode -> $postalId")
        // A non-zero id replaces the layout id of the inner field, so
        // findViewById(R.id.postalCode) no longer finds it afterwards.
        if (postalId != 0) {
            autoCompleteTextViewPostalCode?.id = postalId
            Timber.d("Postal has other ID '$postalId'")
        }
        autoCompleteTextViewCity = findViewById(R.id.city)
        Timber.d("CityID of AddressEditText.City -> $cityId")
        if (cityId != 0) {
            autoCompleteTextViewCity?.id = cityId
            Timber.d("City has other ID '$cityId'")
        }

        autoCompleteTextViewPostalCode?.isFocusable = !limitCity
        // Pushes the attribute values into the views, because the setters ran while the view
        // references could still be null.
        autoCompleteTextViewPostalCode?.setText(postalCode)
        autoCompleteTextViewCity?.setText(city)
        // The self-assignments rerun the setters so the error text reaches the views found above.
        postalInvalid = postalInvalid
        cityInvalid = cityInvalid
        Timber.d("nextFocus $nextFocus")
        if (nextFocus != 0) {
            autoCompleteTextViewCity?.nextFocusForwardId = nextFocus
        }

        setAutoComplete()


        // A selected entry leaves "zip - city" in the field, and setValues splits it into both
        // fields.
        autoCompleteTextViewPostalCode?.setOnItemClickListener { _, _, _, _ ->
            setValues(autoCompleteTextViewPostalCode?.text)
        }

        autoCompleteTextViewCity?.setOnItemClickListener { _, _, _, _ ->
            setValues(autoCompleteTextViewCity?.text)
        }

        // A tap on the city field runs completion against its current text.
        autoCompleteTextViewCity?.setOnClickListener {
            autoCompleteTextViewCity?.performCompletion()
        }
        autoCompleteTextViewCity?.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){ (view as AutoCompleteTextView).showDropDown() }
        }
        autoCompleteTextViewPostalCode?.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){(view as AutoCompleteTextView).showDropDown()}
        }

        // The postal code dropdown spans both fields once they are laid out
        autoCompleteTextViewCity?.post {
            autoCompleteTextViewPostalCode?.dropDownWidth =
                (autoCompleteTextViewPostalCode?.width?:0) + (autoCompleteTextViewCity?.width?:0)
        }
    }

    /**
     * The inner fields are toggled explicitly, because disabling the LinearLayout alone does not
     * disable its children.
     */
    override fun setEnabled(enabled: Boolean) {
        autoCompleteTextViewPostalCode?.isEnabled = enabled
        autoCompleteTextViewCity?.isEnabled = enabled
        super.setEnabled(enabled)
    }

    private fun setAutoComplete() {
        val allCodes = zipModel(realm).all
        // Both dropdowns use the same "zip - city" format, which setValues relies on to split a
        // selection.
        val listPostal = allCodes.map { "${it.zipCode} - ${it.city}" }
        val adapterPostal = ArrayAdapter(
            context,
            android.R.layout.simple_dropdown_item_1line, listPostal
        )
        autoCompleteTextViewPostalCode?.setAdapter(adapterPostal)

        if(limitCity && postalCode.isNotEmpty()){
            // Compares the zip as text: with postalCode "1000", only the entries for 1000 remain,
            // and " 1000" would match nothing.
            val filteredCodes = allCodes.filter { it.zipCode.toString() == postalCode }
            val listCity = filteredCodes.map { "${it.zipCode} - ${it.city}" }
            val adapterCity = ArrayAdapter(context,
                android.R.layout.simple_dropdown_item_1line, listCity)
            autoCompleteTextViewCity?.setAdapter(adapterCity)
        } else {
            autoCompleteTextViewCity?.setAdapter(adapterPostal)
        }
    }


    // Splits a "<zip> - <city>" dropdown entry into both fields
    private fun setValues(editable: Editable?) {
        // Example: "1000 - Sint-Agatha" yields the postal code "1000", and removing "1000 - "
        // keeps "Sint-Agatha", hyphen included.
        val text = editable?.toString()?:"-"
        autoCompleteTextViewCity?.setText(text.replace(text.split("-")[0].trim() + " - ", ""))
        autoCompleteTextViewPostalCode?.setText(text.split("-")[0].trim())

        // City is set first, and its setter finds the postal text already in the view, so it skips
        // its lookup. The postal setter then narrows the city list when limitCity is on.
        city = text.replace(text.split("-")[0].trim() + " - ", "")
        postalCode = text.split("-")[0].trim()
    }
}
