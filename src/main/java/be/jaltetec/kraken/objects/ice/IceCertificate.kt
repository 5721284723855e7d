/*
 * Holds one certificate record that Gson fills from JSON. @SerializedName links each Kotlin
 * property to a JSON key with a different name, and the nested addresses and boiler list come
 * through the same way.
 */
package be.jaltetec.kraken.objects.ice

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so a key missing from the JSON leaves typeControle at -1 and the
 * date, addresses and boilers at null.
 */
data class IceCertificate(@SerializedName("Datum") var date: Date? = null,
                          @SerializedName("VolgNummer") var volgNummer: String? = null,
                          @SerializedName("TypeControle") var typeControle: Int = -1,
                          @SerializedName("Region") var gewest: String = "",
                          @SerializedName("InstallatieAdres") var installatieAdres: IceAddress? = null,
                          @SerializedName("HoofdAdres") var hoofdAdres: IceAddress? = null,
                          @SerializedName("Ketels") var apiBoilers: List<IceBoiler>? = null)
