/*
 * Gson-mapped planning event whose start and end timestamps are split on the letter T into
 * separate day and time strings.
 */
package be.jaltetec.kraken.controllers.planning

import com.google.gson.annotations.SerializedName

data class PlanningDto(
    @SerializedName("BackgroundColor")
    val backgroundHex: String?,
    @SerializedName("StartDate")
    val startDate: String,
    @SerializedName("EndDate")
    val endDate: String,
    @SerializedName("Content")
    val content: String,
    @SerializedName("ClientId")
    val clientId: String,
    @SerializedName("OrderNr")
    val orderNumber: Int,
    @SerializedName("Status")
    val status: Int,
    @SerializedName("ItemGroep")
    val itemGroup: Int,
    @SerializedName("Id")
    val id: Int
) {
    fun getStartDay() = getDay(startDate)
    fun getStartTime() = getTime(startDate)
    fun getEndDay() = getDay(endDate)
    fun getEndTime() = getTime(endDate)
    private fun getDay(inc: String) = inc.split("T")[0]
    /**
     * For "aTb" the time is "b"; with no T the time is empty while getDay returns the whole input,
     * and any text after a second T is dropped.
     */
    private fun getTime(inc: String): String = if (inc.split("T").size >= 2) inc.split("T")[1] else ""
}
