/*
 * Holds one priced part line, stored in the Room table "price" and mapped to JSON by Gson under
 * capitalised names. The setters for rate, amount, unit price and reduction rerun getTotalPrice
 * whenever the value really changes, and that rewrites the five derived VAT and total fields.
 * Constructor values go straight into the backing fields, so the derived fields keep whatever was
 * passed in until one of those setters fires.
 */
package be.jaltetec.kraken.objects.parts

import androidx.room.Entity
import be.jaltetec.core.extensions.add
import be.jaltetec.core.extensions.divide
import be.jaltetec.core.extensions.multiply
import be.jaltetec.core.extensions.subtract
import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName

@Entity(tableName = "price")
class Price(
    vatExcludedDefault: Double? = null,
    vatExcludedPrice: Double? = null,
    vatIncludedSales: Double? = null,
    vatTotalSales: Double? = null,
    vatSales: Double? = null,
    vatIncludedTotalSales: Double? = null,
    vatExcludedTotalSales: Double? = null,
    vatRate: Int?,
    usedAmount: Double?,
    vatExcludedSales: Double?,
    reduction: Int?,
    partId: Long = 0,
    number: Int = 0
) : TimestampHolder() {

    /**
     * Copies every property, but vatExcludedSales is read through its getter, so a null unit price
     * arrives in the copy already filled from vatExcludedDefault.
     */
    constructor(priceToCopy: Price) : this(
        priceToCopy.vatExcludedDefault,
        priceToCopy.vatExcludedPrice,
        priceToCopy.vatIncludedSales,
        priceToCopy.vatTotalSales,
        priceToCopy.vatSales,
        priceToCopy.vatIncludedTotalSales,
        priceToCopy.vatExcludedTotalSales,
        priceToCopy.vatRate,
        priceToCopy.usedAmount,
        priceToCopy.vatExcludedSales,
        priceToCopy.reduction,
        priceToCopy.partId,
        priceToCopy.number
    )

    @SerializedName("VatExcludedDefault")
    var vatExcludedDefault: Double? = vatExcludedDefault

    @SerializedName("VatExcludedPrice")
    var vatExcludedPrice: Double? = vatExcludedPrice

    @SerializedName("VatIncludedSales")
    var vatIncludedSales: Double? = vatIncludedSales

    @SerializedName("VatTotalSales")
    var vatTotalSales: Double? = vatTotalSales

    @SerializedName("VatSales")
    var vatSales: Double? = vatSales

    @SerializedName("VatIncludedTotalSales")
    var vatIncludedTotalSales: Double? = vatIncludedTotalSales

    @SerializedName("VatExcludedTotalSales")
    var vatExcludedTotalSales: Double? = vatExcludedTotalSales

    var partId: Long = partId

    @SerializedName("Nr")
    var number: Int = number

    @SerializedName("VatRate")
    var vatRate: Int? = vatRate
        set(value) {
            // Assigning the current value again skips the recompute, so the stored totals are left
            // as they were.
            if (field != value) {
                field = value
                getTotalPrice()
            }
        }

    @SerializedName("Amount")
    var usedAmount: Double? = usedAmount
        set(value) {
            if (field != value) {
                field = value
                getTotalPrice()
            }
        }

    @SerializedName("VatExcludedSales")
    var vatExcludedSales: Double? = vatExcludedSales
        get() {
            // Falls back to the default price and keeps it once read
            if (field == null) {
                // The fallback is written into the field, so later changes to vatExcludedDefault
                // no longer reach it; this getter also runs inside getTotalPrice, equals and
                // hashCode.
                field = vatExcludedDefault
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                getTotalPrice()
            }
        }

    @SerializedName("Reduction")
    var reduction: Int? = reduction
        set(value) {
            if (field != value) {
                field = value
                getTotalPrice()
            }
        }

    /**
     * Works in this order: unit VAT, unit price with VAT, line total, discount, then the totals
     * without and with VAT. For example, unit 100, rate 21, amount 2 and reduction 10 give
     * vatSales 21, vatIncludedSales 121, a discount of 20 on 200, vatExcludedTotalSales 180,
     * vatTotalSales 37.8 and vatIncludedTotalSales 217.8. The setters ignore the return value.
     */
    private fun getTotalPrice(): Double? {
        vatSales = vatExcludedSales.multiply(vatRate?.toDouble().divide(100.0))
        // The safe call makes the pre-discount total null when there is no unit price, whatever
        // the amount is.
        val totalExDiscount: Double? = vatExcludedSales?.multiply(usedAmount)
        vatIncludedSales = vatExcludedSales.add(vatSales)

        val discountAmount: Double? = totalExDiscount.multiply(reduction?.toDouble().divide(100.0))
        vatExcludedTotalSales = totalExDiscount.subtract(discountAmount)

        vatTotalSales = vatExcludedTotalSales.multiply(vatRate?.toDouble().divide(100.0))
        vatIncludedTotalSales = vatExcludedTotalSales.add(vatTotalSales)

        return vatIncludedTotalSales
    }

    /**
     * Compares all thirteen properties, derived totals included, so two prices with the same
     * inputs still differ if their stored totals differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Price) return false

        if (vatExcludedDefault != other.vatExcludedDefault) return false
        if (vatExcludedPrice != other.vatExcludedPrice) return false
        if (vatIncludedSales != other.vatIncludedSales) return false
        if (vatTotalSales != other.vatTotalSales) return false
        if (vatSales != other.vatSales) return false
        if (vatIncludedTotalSales != other.vatIncludedTotalSales) return false
        if (vatExcludedTotalSales != other.vatExcludedTotalSales) return false
        if (partId != other.partId) return false
        if (number != other.number) return false
        if (vatRate != other.vatRate) return false
        if (usedAmount != other.usedAmount) return false
        if (vatExcludedSales != other.vatExcludedSales) return false
        if (reduction != other.reduction) return false

        return true
    }

    /**
     * Combines the same thirteen properties with factor 31, counting nulls as 0 and adding the Int
     * fields directly, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = vatExcludedDefault?.hashCode() ?: 0
        result = 31 * result + (vatExcludedPrice?.hashCode() ?: 0)
        result = 31 * result + (vatIncludedSales?.hashCode() ?: 0)
        result = 31 * result + (vatTotalSales?.hashCode() ?: 0)
        result = 31 * result + (vatSales?.hashCode() ?: 0)
        result = 31 * result + (vatIncludedTotalSales?.hashCode() ?: 0)
        result = 31 * result + (vatExcludedTotalSales?.hashCode() ?: 0)
        result = 31 * result + partId.hashCode()
        result = 31 * result + number
        result = 31 * result + (vatRate ?: 0)
        result = 31 * result + (usedAmount?.hashCode() ?: 0)
        result = 31 * result + (vatExcludedSales?.hashCode() ?: 0)
        result = 31 * result + (reduction ?: 0)
        return result
    }

}
