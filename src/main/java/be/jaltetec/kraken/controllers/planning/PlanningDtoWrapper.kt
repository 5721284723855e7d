/*
 * Gson maps the JSON key PlannedEvents onto a list of planning entries.
 */
package be.jaltetec.kraken.controllers.planning

import com.google.gson.annotations.SerializedName

data class PlanningDtoWrapper(
    @SerializedName("PlannedEvents")
    val plannedEvents: List<PlanningDto>
)
