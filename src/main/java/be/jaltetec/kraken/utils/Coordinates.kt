/*
 * Pair of optional X and Y values read from JSON keys X and Y.
 */
package be.jaltetec.kraken.utils

import com.google.gson.annotations.SerializedName

data class Coordinates(
        @SerializedName("X")
        val x: Double?,
        @SerializedName("Y")
        val y: Double?)
