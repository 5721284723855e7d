/*
 * Holds one delivery record that Realm stores and Gson turns into JSON under the Dutch keys given
 * by SerializedName. Each date is kept as a raw string, and a matching Ignore property reads it
 * back as a formatted date or writes it with the current time added. The Int ventilation and
 * insulation codes have Boolean views, and the getter and setter of each view use different value
 * sets. updateWithNewDeliveryInformation copies only the ventilation, delivery-day and department
 * fields from another record, and toJson serializes the whole object.
 */
package be.jaltetec.antelope.certificate.delivery

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import java.time.LocalDate
import java.time.LocalTime

open class DeliveryInformation : RealmObject {
    @SerializedName("Aankomsttijd")
    var aankomsttijd: String? = null

    /**
     * Realm does not store this property and it has no backing field. The getter returns "" when
     * aankomsttijd is null. Otherwise it keeps only the text before the first "+", so "X+Y" passes
     * just "X" to the AppUtils converter, and then formats the result with
     * outputFormatWithoutTime.
     */
    @Ignore
    var aankomsttijdDate: String
        get() {
            if (aankomsttijd == null) {
                return ""
            }
            return AppUtils.convertItalianDateWithoutTimeToDate(
                aankomsttijd!!.split("+", ignoreCase = false, limit = 0).get(
                    0
                ),
            )
                ?.format(outputFormatWithoutTime).toString()
        }
        set(value) {
            // The current time formatted with III is added after a space. If that formatting
            // throws, the given value is stored without a time.
            try {
                aankomsttijd = "$value ${LocalTime.now().format(III)}"
            } catch (e: Exception) {
                aankomsttijd = value
            }
        }

    @SerializedName("PlaatsCoordinaten")
    var plaatsCoordinaten: String? = null

    @SerializedName("PlaatsIdentificatie")
    var plaatsIdentificatie: String? = null

    @SerializedName("PlaatsErkenningsnummer")
    var plaatsErkenningsnummer: String? = null

    /**
     * Each new record starts at -24 before unloading (kept as a String) and -18.0 after unloading,
     * until a write or JSON changes them.
     */
    @SerializedName("TempVooraflaad")
    var tempVooraflaad: String? = "-24"

    @SerializedName("TempNaaflaad")
    var tempNaaflaad: Double = -18.0

    @SerializedName("Ijssoortdepartement")
    var ijssoortdepartement: Int = 0

    /**
     * Realm does not store this, but Gson still serializes its backing field, so it reaches the
     * JSON with its default true.
     */
    @Ignore
    @SerializedName("Bestledendepartement")
    open val bestledendepartement: Boolean? = true

    @SerializedName("BuitentemperatuurVoorschip")
    open var tempBuitenVoorschip: Double = 0.0

    @SerializedName("BuitentemperatuurNaschip")
    open var tempBuitenNaschip: Double = 0.0

    /**
     * Defaults to today's date in outputFormatWithoutTime, with no time part.
     */
    @SerializedName("Vertrektijd")
    open var vertrekTijd: String = LocalDate.now().format(outputFormatWithoutTime)

    @Ignore
    var vertrekTijdDate: String
        get() {
            // No null check is needed here because vertrekTijd is non-null. It is split at "+"
            // like the other date fields.
            return AppUtils.convertItalianDateWithoutTimeToDate(vertrekTijd.split("+")[0])
                ?.format(outputFormatWithoutTime).toString()
        }
        set(value) {
            try {
                vertrekTijd = "$value ${LocalTime.now().format(III)}"
            } catch (e: Exception) {
                vertrekTijd = value
            }
        }

    @SerializedName("YouTubeLink")
    var youTubeLink: String? = null

    @SerializedName("Paletten")
    var paletten: Int = 0

    @SerializedName("Compartimenten")
    open var compartimenten: Int = 0

    @SerializedName("AankomstNaAfladingTijd")
    var aankomstNaAfladingTijd: String? = null

    @Ignore
    var aankomstNaAfladingTijdDate: String?
        get() {
            if (aankomstNaAfladingTijd == null) {
                return ""
            }
            // Works like aankomsttijdDate: null gives "", and any "+" suffix is dropped before the
            // conversion.
            return AppUtils.convertItalianDateWithoutTimeToDate(aankomstNaAfladingTijd!!.split("+")[0])
                ?.format(outputFormatWithoutTime).toString()
        }
        set(value) {
            try {
                aankomstNaAfladingTijd = "$value ${LocalTime.now().format(III)}"
            } catch (e: Exception) {
                aankomstNaAfladingTijd = value
            }
        }

    @SerializedName("SchipNaAfladingSchoongemaakt")
    var schipNaAfladingSchoongemaakt: String? = null

    /**
     * The default -1 marks a value that was never set. Once ventilatieHoogBool is assigned, it can
     * only hold 1 or 0.
     */
    @SerializedName("VentilatieHoog")
    var ventilatieHoog: Int = -1

    /**
     * Only 1 reads as true, so the -1 default reads as false. ventilatieLaagBool reads true only
     * for exactly 1.
     */
    @Ignore
    var ventilatieHoogBool: Boolean
        get() {
            return if (ventilatieHoog == 1) {
                true
            } else {
                false
            }
        }
        set(value) {
            ventilatieHoog = if (value) {
                1
            } else {
                0
            }
        }

    @SerializedName("VentilatieLaag")
    var ventilatieLaag: Int = -1

    @Ignore
    var ventilatieLaagBool: Boolean
        get() {
            // 1 gives true, and both -1 and 0 give false, so this view cannot tell "unset" from
            // "no".
            return ventilatieLaag == 1
        }
        set(value) {
            ventilatieLaag = if (value) {
                1
            } else {
                0
            }
        }

    @SerializedName("VentilatieHoogCm")
    var ventilatieHoogCm: Double? = 0.0

    @SerializedName("VentilatieLaagCm")
    var ventilatieLaagCm: Double? = 0.0

    @SerializedName("AfvoerIsolatie")
    var afvoerIsolatie: Int = -1

    @Ignore
    var afvoerIsolatieBool: Boolean
        get() {
            return afvoerIsolatie == 1
        }
        set(value) {
            // Here false is stored as 2, not 0, so the possible values are -1 (unset), 1 and 2.
            // The getter treats both -1 and 2 as false.
            afvoerIsolatie = if (value) {
                1
            } else {
                2
            }
        }

    @SerializedName("Departement")
    var departement: Int? = null

    @SerializedName("Afleverdag")
    var afleverdag: String? = null

    @Ignore
    var afleverdagDate: String
        get() {
            if (afleverdag == null) {
                return ""
            }
            return AppUtils.convertItalianDateWithoutTimeToDate(afleverdag!!.split("+")[0])
                ?.format(outputFormatWithoutTime).toString()
        }
        set(value) {
            // Same time-suffix rule as the other date setters.
            try {
                afleverdag = "$value ${LocalTime.now().format(III)}"
            } catch (e: Exception) {
                afleverdag = value
            }
        }

    @Ignore
    @SerializedName("Bestemming")
    open val Bestemming: Boolean? = null

    /**
     * Copies only these six fields and leaves the rest unchanged. A null cm value becomes 0.0, a
     * null afleverdag becomes "" (so afleverdagDate then goes through the converter instead of
     * returning "" early), and a null departement becomes 0.
     */
    fun updateWithNewDeliveryInformation(deliveryInformation: DeliveryInformation) {
        this.ventilatieLaag = deliveryInformation.ventilatieLaag ?: -1
        this.ventilatieLaagCm = deliveryInformation.ventilatieLaagCm ?: 0.0
        this.ventilatieHoog = deliveryInformation.ventilatieHoog ?: -1
        this.ventilatieHoogCm = deliveryInformation.ventilatieHoogCm ?: 0.0
        this.afleverdag = deliveryInformation.afleverdag ?: ""
        this.departement = deliveryInformation.departement ?: 0
    }

    /**
     * Gson reads backing fields, so the computed Date and Bool properties are left out. Null
     * fields such as Bestemming are omitted under Gson's default settings.
     */
    fun toJson() = Gson().toJson(this)
}
