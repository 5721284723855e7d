/*
 * Holds one machine's installation record as a single object that is both a Room table row and a
 * Gson-parsed JSON object, so the same instance can come from a server response and be stored
 * locally without mapping. Besides the two identifiers, every field is an unnamed nullable slot:
 * thirty strings, thirty integers, two memo strings and fifteen doubles. Each slot defaults to
 * null, so a record built in code needs only machineId and machineNumber. JSON keys come from the
 * SerializedName values, while Room columns take the property names (except the key column), so
 * for example JSON key Curr3 is stored in column dec3.
 */
package be.jaltetec.kraken.objects.installations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by machineNumber, which is stored in column WaNr and read from JSON key
 * MachineNr. Two records with the same machine number therefore share one row, and the conflict
 * strategy of the inserting DAO method decides what happens on a clash. machineId has no
 * SerializedName, so Gson reads it from a key named machineId. It is the only var, so it can be
 * set after parsing. As a data class, equals and hashCode compare all seventy-nine properties, so
 * two records with the same key but one differing slot, say int7 of 3 versus null, are unequal.
 */
@Entity(tableName = "installationInfo")
data class InstallationInfo(
        var machineId: Long,
        @SerializedName("MachineNr")
        @PrimaryKey
        @ColumnInfo(name = "WaNr")
        val machineNumber: Int,

        @SerializedName("Str1")
        val string1: String? = null,
        @SerializedName("Str2")
        val string2: String? = null,
        @SerializedName("Str3")
        val string3: String? = null,
        @SerializedName("Str4")
        val string4: String? = null,
        @SerializedName("Str5")
        val string5: String? = null,
        @SerializedName("Str6")
        val string6: String? = null,
        @SerializedName("Str7")
        val string7: String? = null,
        @SerializedName("Str8")
        val string8: String? = null,
        @SerializedName("Str9")
        val string9: String? = null,
        @SerializedName("Str10")
        val string10: String? = null,
        @SerializedName("Str11")
        val string11: String? = null,
        @SerializedName("Str12")
        val string12: String? = null,
        @SerializedName("Str13")
        val string13: String? = null,
        @SerializedName("Str14")
        val string14: String? = null,
        @SerializedName("Str15")
        val string15: String? = null,
        @SerializedName("Str16")
        val string16: String? = null,
        @SerializedName("Str17")
        val string17: String? = null,
        @SerializedName("Str18")
        val string18: String? = null,
        @SerializedName("Str19")
        val string19: String? = null,
        @SerializedName("Str20")
        val string20: String? = null,
        @SerializedName("Str21")
        val string21: String? = null,
        @SerializedName("Str22")
        val string22: String? = null,
        @SerializedName("Str23")
        val string23: String? = null,
        @SerializedName("Str24")
        val string24: String? = null,
        @SerializedName("Str25")
        val string25: String? = null,
        @SerializedName("Str26")
        val string26: String? = null,
        @SerializedName("Str27")
        val string27: String? = null,
        @SerializedName("Str28")
        val string28: String? = null,
        @SerializedName("Str29")
        val string29: String? = null,
        @SerializedName("Str30")
        val string30: String? = null,

        @SerializedName("Int1")
        val int1: Int? = null,
        @SerializedName("Int2")
        val int2: Int? = null,
        @SerializedName("Int3")
        val int3: Int? = null,
        @SerializedName("Int4")
        val int4: Int? = null,
        @SerializedName("Int5")
        val int5: Int? = null,
        @SerializedName("Int6")
        val int6: Int? = null,
        @SerializedName("Int7")
        val int7: Int? = null,
        @SerializedName("Int8")
        val int8: Int? = null,
        @SerializedName("Int9")
        val int9: Int? = null,
        @SerializedName("Int10")
        val int10: Int? = null,
        @SerializedName("Int11")
        val int11: Int? = null,
        @SerializedName("Int12")
        val int12: Int? = null,
        @SerializedName("Int13")
        val int13: Int? = null,
        @SerializedName("Int14")
        val int14: Int? = null,
        @SerializedName("Int15")
        val int15: Int? = null,
        @SerializedName("Int16")
        val int16: Int? = null,
        @SerializedName("Int17")
        val int17: Int? = null,
        @SerializedName("Int18")
        val int18: Int? = null,
        @SerializedName("Int19")
        val int19: Int? = null,
        @SerializedName("Int20")
        val int20: Int? = null,
        @SerializedName("Int21")
        val int21: Int? = null,
        @SerializedName("Int22")
        val int22: Int? = null,
        @SerializedName("Int23")
        val int23: Int? = null,
        @SerializedName("Int24")
        val int24: Int? = null,
        @SerializedName("Int25")
        val int25: Int? = null,
        @SerializedName("Int26")
        val int26: Int? = null,
        @SerializedName("Int27")
        val int27: Int? = null,
        @SerializedName("Int28")
        val int28: Int? = null,
        @SerializedName("Int29")
        val int29: Int? = null,
        @SerializedName("Int30")
        val int30: Int? = null,

        @SerializedName("Memo1")
        val memo1: String? = null,
        @SerializedName("Memo2")
        val memo2: String? = null,

        @SerializedName("Curr1")
        val dec1: Double? = null,
        @SerializedName("Curr2")
        val dec2: Double? = null,
        @SerializedName("Curr3")
        val dec3: Double? = null,
        @SerializedName("Curr4")
        val dec4: Double? = null,
        @SerializedName("Curr5")
        val dec5: Double? = null,
        @SerializedName("Curr6")
        val dec6: Double? = null,
        @SerializedName("Curr7")
        val dec7: Double? = null,
        @SerializedName("Curr8")
        val dec8: Double? = null,
        @SerializedName("Curr9")
        val dec9: Double? = null,
        @SerializedName("Curr10")
        val dec10: Double? = null,
        @SerializedName("Curr11")
        val dec11: Double? = null,
        @SerializedName("Curr12")
        val dec12: Double? = null,
        @SerializedName("Curr13")
        val dec13: Double? = null,
        @SerializedName("Curr14")
        val dec14: Double? = null,
        @SerializedName("Curr15")
        val dec15: Double? = null
)
