/*
 * Body for PlanningCalls.fetchEvents; when left unset, viewType is 2 and onDate is the current
 * Date rendered with pattern dd-MM-yyyy at construction.
 */
package be.jaltetec.kraken.controllers.planning

import be.jaltetec.core.extensions.toString

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PlanningDtoFilter(
    @SerializedName("TechniekerIds")
    val technicianIds: List<String>,
    @SerializedName("View")
    val viewType: Int = 2,
    @SerializedName("OnDate")
    val onDate: String = Date().toString("dd-MM-yyyy")
)
