package be.jaltetec.kraken.objects.briefcases

import com.google.gson.annotations.SerializedName

/**
 * The four overview columns (two columns, two rows) shown for a briefcase.
 */
open class Overview(
    @SerializedName("K1R1") var column1Row1: String?,
    @SerializedName("K2R1") var column2Row1: String?,
    @SerializedName("K1R2") var column1Row2: String?,
    @SerializedName("K2R2") var column2Row2: String?
)
