/*
 * Declares loading the nullable planboard configuration and planning events for given technicians.
 */
package be.jaltetec.kraken.controllers.planning

interface IPlanningRepository {
    suspend fun getPlanningConfiguration() : PlanningDtoConfiguration?
    suspend fun getPlanning(technicianIds: List<String>): List<PlanningDto>
}
