/*
 * Gson-mapped planboard settings returned by PlanningCalls.getConfiguration: an hour range with
 * its step, a refresh interval in minutes, and event groups.
 */
package be.jaltetec.kraken.controllers.planning

import be.jaltetec.kraken.objects.technicians.EventGroup

import com.google.gson.annotations.SerializedName

data class PlanningDtoConfiguration(
    @SerializedName("Step")
    val step: Double,
    @SerializedName("StartHour")
    val startHour: Int,
    @SerializedName("EndHour")
    val endHour: Int,
    @SerializedName("PlanbordRefreshInMinutes")
    val planbordRefreshInMinutes: Int,
    @SerializedName("Groups")
    val groups: List<EventGroup>
)
