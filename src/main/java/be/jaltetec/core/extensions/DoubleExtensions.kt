/*
 * Null-tolerant arithmetic, rounding and formatting for Double values, carried out through
 * BigDecimal. add, subtract and multiply round results to two decimals with HALF_UP, and divide
 * does the same at two decimals. Null operands are handled differently by each function: add
 * returns the other operand, subtract treats a null receiver as negation, multiply returns 0.0,
 * and divide returns null. format renders a value with a currency prefix, and round uses HALF_EVEN
 * at a chosen scale.
 */
package be.jaltetec.core.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * BigDecimal addition
 */
fun Double?.add(augend: Double?): Double? {
    // When exactly one side is null, the other value passes through BigDecimal unchanged and
    // unrounded; only the two-operand path is scaled to two decimals.
    if (augend == null && this != null) {
        return BigDecimal(this).toDouble()
    }
    if (this == null && augend != null) {
        return BigDecimal(augend).toDouble()
    }
    if (augend == null && this == null) {
        return null
    }

    // Example: 0.1 add 0.2 sums the exact binary values, 0.30000000000000001665..., which rounds
    // HALF_UP to 0.30 and returns 0.3.
    return BigDecimal(this!!)
            .add(BigDecimal(augend!!))
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
}

/**
 * BigDecimal subtraction
 */
fun Double?.subtract(subtrahend: Double?): Double {
    if (this == null) {
        // A null receiver negates the subtrahend through multiply, so null minus 2.5 gives -2.5,
        // and null minus null gives 0.0.
        return subtrahend.multiply(-1.0)
    }
    if (subtrahend == null) {
        return this
    }

    return BigDecimal(this)
            .subtract(BigDecimal(subtrahend))
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
}

/**
 * BigDecimal multiplication
 */
fun Double?.multiply(multiplicand: Double?): Double {
    if (this == null || multiplicand == null) {
        return 0.0
    }

    return BigDecimal(this)
            .multiply(BigDecimal(multiplicand))
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
}

/**
 * BigDecimal division
 */
fun Double?.divide(divisor: Double?): Double? {
    if (this == null || divisor == null || divisor == 0.0) {
        return null
    }

    // Example: 10.0 divide 3.0 gives 3.33; a zero or null divisor returns null instead of throwing
    // ArithmeticException.
    return BigDecimal(this)
            .divide(BigDecimal(divisor), 2, RoundingMode.HALF_UP)
            .toDouble()
}


/**
 * Quick nice number format
 */
fun Double?.format(decimalAmount : Int = 2, currency : String = "€"): String {
    val localeSymbols = DecimalFormatSymbols()
    // Fixed separators make the output the same in every locale: a space for grouping and a dot
    // for decimals.
    localeSymbols.groupingSeparator = ' '
    localeSymbols.decimalSeparator = '.'

    val decimalFormat = DecimalFormat("", localeSymbols)
    decimalFormat.maximumFractionDigits = decimalAmount
    decimalFormat.minimumFractionDigits = decimalAmount
    decimalFormat.minimumIntegerDigits = 1

    // Example: 3.5 with the defaults gives "€ 3.50"; a null value gives an empty string, not a
    // currency sign.
    return if (this != null) {
        "$currency ${decimalFormat.format(this)}"
    } else {
        ""
    }
}

/**
 * BigDecimal simple rounding
 */
fun Double?.round(digit: Int): Double? {
    if (this == null) {
        return null
    }
    // HALF_EVEN rounds ties to the even neighbour, so 2.5 with digit 0 gives 2.0 and 3.5 gives
    // 4.0.
    return BigDecimal(this).setScale(digit, RoundingMode.HALF_EVEN).toDouble()
}
