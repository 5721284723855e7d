package be.jaltetec.kraken.objects.technicians

import com.google.gson.annotations.SerializedName

/**
 * A group of technicians (planning group) as the technician call returns it.
 */
data class EventGroup(
    @SerializedName("Nr") val number: Int = 0,
    @SerializedName("Omschrijving") val description: String? = null,
    @SerializedName("Technicians") val technicians: List<Technician> = emptyList()
)
