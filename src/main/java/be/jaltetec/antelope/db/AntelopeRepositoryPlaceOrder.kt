/*
 * Orders a certificate for one installation under a technician, returning whether the call
 * succeeded.
 */
package be.jaltetec.antelope.db

import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.utils.NumberDTO

suspend fun AntelopeRepository.placeOrder(technicianId: Int?, installationDto: InstallationDto): Boolean? {
    // An explicit id beats the stored technician; with neither, returns null without calling.
    val technicianNr = technicianId ?: getTechnician()?.number ?: return null

    return getCalls().createInstaCertOrder(
        "Bearer ${getToken()}", getVersion(), technicianNr, listOf(NumberDTO(installationDto.number))
    ).isSuccessful

}
